/*
 * Handles fragment results for the transfer screen, and the listener's type chooses which result
 * it expects. Type 0 turns the note dialog's result into either a clickable note line or the add
 * prompt. Type 1 applies a picked asset to the amount input, the labels and the view model. Type 2
 * opens security settings on a positive alert, and any other type finishes the activity on a
 * positive alert. Each instance writes into the TransferActivity it holds.
 */
package com.belvivia.moss.wallet.transfer

import inputfilter.AmountInputFilter
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentResultListener
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.settings.security.SecurityActivity
import com.belvivia.moss.wallet.transfer.vm.TransferVM
import java.math.BigDecimal

/**
 * The type must match the registered request. Types 0 and 1 also check requestKey, so an
 * unexpected key is ignored. Types 2 and above read only the positive flag.
 */
class TransferResultListener(val activity: TransferActivity , val type : Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when(type){
            0 -> {
                when (requestKey) {
                    // 接收 TransferNoteBottomSheetFragment 的结果
                    "transfer_note_dialog_request_key" -> {
                        val result = bundle.getString("transfer_note_dialog_is_positive_key")
                        // An empty string counts the same as null here, so clearing the note in
                        // the dialog leads to the else branch.
                        if (!result.isNullOrEmpty()) {
                            // 首先设置基本文本颜色
                            activity.binding.transferNote.setTextColor(ContextCompat.getColor(activity, R.color.text_color_secondary))

                        // 保存笔记内容
                        activity.note = result

                        // 整个TextView的点击事件置空，只有"编辑"可点击
                        ViewUtils.setOnClick(activity.binding.transferNote) { }

                        // The leading space separates the note from the edit label. For example,
                        // the note "rent" becomes "rent" plus a space plus the label, and the span
                        // covers both the space and the label.
                        val editText = " " + activity.getString(R.string.crypto_wallet_cct_transfer_note_edit_btn)
                        val fullText = result + editText
                        
                        // 找到 editText 在 fullText 中的位置
                        val startIndex = fullText.lastIndexOf(editText)
                        // fullText ends with editText, so lastIndexOf finds that suffix even when
                        // the note itself contains the same text. The span therefore always sits
                        // at the end.
                        val editTextEnd = startIndex + editText.length

                        // 创建可点击的ClickableSpan
                        val clickableSpan = NoteLinkSpan(activity , result)

                        // 创建SpannableString用于设置点击区域
                        val spannableString = SpannableString(fullText)
                        spannableString.setSpan(clickableSpan, startIndex, editTextEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        // 设置可点击的TextView
                        activity.binding.transferNote.movementMethod = LinkMovementMethod.getInstance()
                        // Without LinkMovementMethod the span receives no taps. The transparent
                        // highlight hides the background drawn on tap.
                        activity.binding.transferNote.highlightColor = Color.TRANSPARENT

                        // 单独设置"编辑"为蓝色
                        spannableString.setSpan(
                            ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue)),
                            startIndex,
                            editTextEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )

                        activity.binding.transferNote.setText(spannableString)
                        } else {
                            // 如果 result 为 null 或空，设置为默认状态
                            activity.binding.transferNote.setTextColor(ContextCompat.getColor(activity, R.color.blue))
                            // An empty or null result resets to the "add" prompt and clears
                            // activity.note.
                            activity.note = ""
                            // Tapping the prompt opens the dialog with activity.note, which was
                            // just reset to an empty string.
                            activity.binding.transferNote.setText(activity.getString(R.string.crypto_wallet_cct_page_transfer_note_add_btn))
                            
                            // 恢复默认的点击事件
                            ViewUtils.setOnClick(activity.binding.transferNote) { activity.showNoteDialog(activity.note) }
                        }
                    }
                }
            }
            1 -> {
                when (requestKey) {
                    "asset_request_key" -> {
                        val selectedAsset =
                            bundle.getParcelable<WalletAsset>("asset_result_key")
                        // The asset is stored even when it is null, but the rest runs only for a
                        // non-null asset.
                        activity.asset = selectedAsset
                        selectedAsset?.let { asset ->
                            AmountInputFilter.applyDecimals(activity.binding.etTransfer, asset.balanceDecimals)
                            val text = activity.binding.etTransfer.text
                            // The fee and balance labels are reset to zero values only when no
                            // amount has been typed yet.
                            if (text == null || text.isEmpty()) {
                                activity.showFeeLabel("0.00")
                                val decimal = BigDecimal.ZERO
                                activity.showBalanceText(decimal)
                            }
                            activity.viewModel.fetchWalletSymbolInfo(asset.symbol)
                            activity.binding.tvTransferCurrency.text = asset.displayName
                            val availablePrefix =
                                activity.getString(R.string.crypto_wallet_cct_select_token_sheet_available_amt_title) +
                                    "\uff1a"
                            ViewUtils.highlightText(
                                activity.binding.availableText,
                                availablePrefix + asset.balanceFormatted,
                                asset.balanceFormatted,
                                ContextCompat.getColor(activity, R.color.brand_7),
                            )
                            // This runs after the asset and labels are updated, so the button
                            // state reflects the new selection.
                            activity.refreshSubmitButton()
                        }
                    }
                }
            }
            // A positive alert opens the security settings screen. A negative or missing flag
            // reads as false and does nothing.
            2 -> {
                if (bundle.getBoolean("alert_dialog_is_positive_key")) {
                    activity.startActivity(SecurityActivity.IntentFactory.newIntent(activity))
                }
            }
            else -> {
                if (bundle.getBoolean("alert_dialog_is_positive_key")) {
                    activity.finish()
                }
            }
        }
    }
}
