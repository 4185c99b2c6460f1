/*
 * Runs a wallet transfer screen: it reads the amount typed into etTransfer, works out a platform
 * fee and a total, checks both against the balance and per-symbol limits, and then sends a
 * transfer request through a PIN or 2FA step. The router fills roomId and groupMemberPubkey, and a
 * non-empty groupMemberPubkey makes it a group transfer. setupViews wires the click handlers, a
 * text watcher and four lifecycle-scoped loading jobs. The shared fields asset, fee and note are
 * read by updateFeeAmount, showFeeLabel and submitTransfer. Each validation path in
 * updateFeeAmount ends in refreshSubmitButton.
 */
package com.belvivia.moss.wallet.transfer

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import redpacket.AuthMethod
import redpacket.PinRequester
import app.binding2.TransferActivityBinding
import pin.PinLauncher
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.setBigTextSpan
import com.belvivia.moss.base.util.highlightText
import com.belvivia.moss.base.util.setOnClick
import com.belvivia.moss.base.util.setStartDrawable
import com.belvivia.moss.base.util.show
import com.belvivia.moss.base.widget.BaseToolbar
import com.belvivia.moss.wallet.detail.CurrencyBottomSheetFragment
import com.belvivia.moss.wallet.model.Fee
import com.belvivia.moss.wallet.model.TransferReq
import com.belvivia.moss.wallet.model.WalletAsset
import com.belvivia.moss.wallet.spi.TransferService
import com.belvivia.moss.wallet.transfer.vm.TransferVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import com.xiaojinzi.component.impl.service.service
import base.BaseActivity2
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R
import app.repo.GroupKeyRepo
import app.usercache.WalletConfigCache
import app.viewmodel.viewModelForN
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID

@RouterAnno(
    path = "/transfer",
    interceptorNames = ["wallet_service_interceptor"]
)
class TransferActivity : BaseActivity2<TransferVM, TransferActivityBinding>() {

    override fun createBinding(): TransferActivityBinding =
        TransferActivityBinding.inflate(layoutInflater)

    /**
     * When non-empty, the title switches to the group form and submitTransfer sends to this key
     * instead of roomId.
     */
    @AttrValueAutowiredAnno
    var groupMemberPubkey: String? = null

    /**
     * In a group transfer it is used to look up the group key and is sent as the last argument;
     * otherwise it is the recipient.
     */
    @AttrValueAutowiredAnno
    var roomId: String? = null

    /**
     * Supplies the symbol, display name, balance and decimal places for the fee, limit and label
     * code; while null, names show empty and the scale falls back to ZERO_FLAG.
     */
    var asset: WalletAsset? = null
    /**
     * A calcMethod of "fixed" means value is an absolute fee; any other method treats value as a
     * rate, so "0.01" means 1%.
     */
    var fee: Fee? = null
    var feeAmount: String = ""
    var pendingValue: String? = null
    var autoFilled: Boolean = false
    var note: String? = null

    companion object {
         /**
          * This is the rounding scale when asset or balanceDecimals is missing, so a percentage
          * fee of 0.3 rounds up to 1.
          */
         const val ZERO_FLAG = 0 // BigDecimal("0").scale()

        @JvmStatic
        fun showCurrencyPicker(ctx: TransferActivity) {
            // The listener is registered before the sheet is shown, so the result under
            // asset_request_key reaches TransferResultListener with index 1; registering again for
            // the same key replaces the earlier listener.
            ctx.supportFragmentManager.setFragmentResultListener(
                "asset_request_key", ctx, TransferResultListener(
                    ctx, 1
                )
            )
            CurrencyBottomSheetFragment.CurrencySheetFactory.createInstance("TransferActivity")
                .show(ctx.supportFragmentManager, "CurrencyBottomSheetFragment")
        }
    }

    /**
     * Keeps the left, top and right insets and drops the bottom one.
     */
    override fun applyWindowInsets(l: Insets) = Insets.of(l.left, l.top, l.right, 0)
    override fun setupViews() {
        // Both request shapes in submitTransfer use roomId, so an empty one closes the screen.
        if (roomId.isNullOrEmpty()) {
            finish()
        }
        val title = if (groupMemberPubkey.isNullOrEmpty())
            getString(R.string.crypto_wallet_cct_page_title)
        else
            getString(R.string.crypto_wallet_gt_page_title)

        binding.transferToolbar.setTitleAndAction(title, { finish() }, false)

        // One handler class serves all three controls, which are told apart by the index.
        binding.verifyTransfer.setOnClick(TransferClickHandler(this, 0))
        binding.transferNote.setOnClick(TransferClickHandler(this, 1))
        binding.tvTransferAll.setOnClick(TransferClickHandler(this, 2))

        // These are placeholders until fee and asset load; while fee is null the label takes the
        // percentage form, e.g. prefix(0%) 0.00.
        showFeeLabel("0.00")
        showBalanceText(BigDecimal.ZERO)
        val amountWatcher = TransferAmountWatcher(this)
        binding.etTransfer.addTextChangedListener(amountWatcher)
        // The recipient, wallet state, fee, amount check and limit flows are collected in the
        // activity's lifecycle scope, so they stop when the activity is destroyed.
        lifecycleScope.launch {
            loadTransferData(this@TransferActivity)
        }
        lifecycleScope.launch {
            LoadDataLaunchSuspend(this@TransferActivity)()
        }
        lifecycleScope.launch {
            CheckAmountLaunchSuspend(this@TransferActivity)()
        }
        lifecycleScope.launch {
            launchTransferLimitsJob(this@TransferActivity)
        }
        viewModel.fetchWallet()
    }

    /**
     * Builds the request from the fields and the typed amount and registers it with the transfer
     * service. It then verifies with 2FA through PinRequester when isNativeToken is true, or
     * otherwise with the PIN screen.
     */
    fun submitTransfer(isNativeToken: Boolean) {
        // A new random UUID string fills the third argument on every call.
        val coinType = UUID.randomUUID().toString()
        val userPubKey = groupMemberPubkey
        val transferReq: TransferReq
        if (!userPubKey.isNullOrEmpty()) {
            // The ?.pubkey call yields null when no key is stored for roomId.
            val groupKey = GroupKeyRepo.queryGroupKey(roomId ?: "")?.pubkey
            transferReq = TransferReq(
                groupMemberPubkey ?: "",
                binding.etTransfer.text.toString(),
                coinType,
                asset?.symbol ?: "",
                null,
                null,
                note,
                groupKey,
                roomId ?: ""
            )
        } else {
            transferReq = TransferReq(
                roomId ?: "",
                binding.etTransfer.text.toString(),
                coinType,
                asset?.symbol ?: "",
                null,
                null,
                note,
                null,
                null
            )
        }
        // The object found under "transfer" is used here as a TransferService and below as a
        // PinRequester. Registering first puts the request in place before verification starts,
        // and nothing is registered when the lookup returns null.
        val transferService = service(PinRequester::class, "transfer")
        if (transferService != null) {
            (transferService as TransferService).register(this, transferReq, TransferResultCallback(this))
        }
        val needPinValidation = isNativeToken

        if (needPinValidation) {
            val pinRequester = service(PinRequester::class, "transfer")
            // The early return keeps the PIN screen from opening as well.
            pinRequester?.request(lifecycleScope, Pair(AuthMethod.TWO_FA, ""), TransferSilentCallback(this))
            return
        }
        PinLauncher.launch(this, "transfer")
    }

    override fun createViewModel(): TransferVM = viewModelForN(this, TransferVM::class).value

    /**
     * Takes either value, a total to spend, or inputText, the amount to send. step1Value becomes
     * the amount sent and step2Value the total including the fee, and then the limits are checked.
     */
    fun updateFeeAmount(fee: Fee?, inputText: String?, value: String?) {
        fee ?: return

        // With neither input, the previous labels and button state are left unchanged.
        if (value == null && inputText.isNullOrEmpty()) {

        } else {
            var step2Value = BigDecimal.ZERO
            var step1Value = BigDecimal.ZERO

            // For a fixed fee of 0.5, input "10" gives step1 10 and a total of 10.5, while value
            // "10" gives step1 9.5 and a total of 10.
            if (fee.calcMethod == "fixed") {
                step2Value = fee.value.toBigDecimal()
                // 转账金额 = 到账金额 - 手续费
                showFeeLabel(step2Value.toPlainString())
                if (value != null) {
                    step1Value = value.toBigDecimal().subtract(step2Value)
                    step2Value = value.toBigDecimal()
                } else {
                    step1Value = inputText!!.toBigDecimal()
                    step2Value = step1Value.add(step2Value)
                }
            } else {
                // 按百分比计算手续费
                var feeValue: BigDecimal
                if (value != null) {
                    step2Value = value.toBigDecimal()
                    // Solves total = amount × (1 + rate) for the fee, rounding up to the asset
                    // decimals: value 101 at rate 0.01 with 2 decimals gives a fee of 1.00 and
                    // step1 100.00.
                    feeValue =
                        step2Value.multiply(fee.value.toBigDecimal()).divide(BigDecimal.ONE.add(fee.value.toBigDecimal()),
                            asset?.balanceDecimals?:ZERO_FLAG, RoundingMode.UP)
                    step1Value = step2Value.subtract(feeValue)
                } else {
                    step1Value = inputText!!.toBigDecimal()
                    // Input 100 at rate 0.01 with 2 decimals gives a fee of 1.00; rounding UP
                    // turns 0.001 into 0.01.
                    feeValue =
                        step1Value.multiply(fee.value.toBigDecimal()).setScale(asset?.balanceDecimals?:ZERO_FLAG, RoundingMode.UP)
                    step2Value = step1Value
                }

                val maxLimit = fee.maxLimit.toBigDecimal()
                val minLimit = fee.minLimit.toBigDecimal()
                // A positive maxLimit caps the fee and a positive minLimit raises it; a zero or
                // negative limit turns that bound off, and the maximum is checked first.
                if (maxLimit > BigDecimal.ZERO) {
                    if (feeValue > maxLimit) {
                        feeValue = maxLimit
                    } else {
                        if (minLimit > BigDecimal.ZERO && feeValue < minLimit) {
                            feeValue = minLimit
                        }
                    }
                } else {
                    if (minLimit > BigDecimal.ZERO && feeValue < minLimit) {
                        feeValue = minLimit
                    }
                }
                showFeeLabel(feeValue.stripTrailingZeros().toPlainString())
                // Only the inputText path rebuilds the total from the clamped fee; a given value
                // stays the total.
                if (value == null) {
                    step2Value = step1Value.add(feeValue)
                }
            }
            showBalanceText(step2Value)

            // The balance check compares doubles, and a missing asset or balance counts as 0.0, so
            // any positive total fails in that case.
            val doubleVal = step2Value.toDouble()
            val balance = asset?.balanceFormatted
            if (doubleVal > (balance?.toDouble() ?: 0.0)) {
                val insufficientBalanceStr = getString(
                    R.string.crypto_wallet_cct_transfer_amount_insufficient_balance_tip
                )
                showAmountError(insufficientBalanceStr)
                refreshSubmitButton()
                return
            }
            // The per-symbol limits apply to step1Value, the amount without the fee; a missing or
            // non-positive limit skips that check.
            val size = WalletConfigCache.findSymbol(asset?.symbol ?: "")
            val maxVal = size?.maxTransfer?.toBigDecimal()?.stripTrailingZeros() ?: BigDecimal.ZERO

            if (maxVal > BigDecimal.ZERO && step1Value > maxVal) {
                val maxStr = maxVal.toPlainString() + asset?.displayName
                val exceedMaxMsg = getString(
                    R.string.crypto_wallet_cct_transfer_error_exceed_max_amt_android, maxStr
                )
                showAmountError(exceedMaxMsg)
                refreshSubmitButton()
                return
            }
            val minVal = size?.minTransfer?.toBigDecimal()?.stripTrailingZeros() ?: BigDecimal.ZERO
            if (minVal > BigDecimal.ZERO && step1Value < minVal) {
                val minStr = minVal.toPlainString() + asset?.displayName
                val belowMinMsg = getString(
                    R.string.crypto_wallet_cct_transfer_error_below_min_amt_android, minStr
                )
                showAmountError(belowMinMsg)
                refreshSubmitButton()
                return
            }
            binding.tvTransferAmountError.hide()
            // The refreshSubmitButton call below recomputes the enabled state from its own
            // conditions.
            binding.verifyTransfer.isEnabled = true
            refreshSubmitButton()
        }
    }


    /**
     * A visible amount error keeps the button disabled, so callers show the error before calling
     * this.
     */
    fun refreshSubmitButton() {
        binding.verifyTransfer.isEnabled = (asset != null) && (fee != null) && !binding.etTransfer.text.isNullOrEmpty() &&
            binding.tvTransferAmountError.visibility != View.VISIBLE

    }

    /**
     * 显示转账费用标签。
     * @param feeAmount 实际计算出的费用金额（如 "0.01"）
     */
    fun showFeeLabel(feeAmount: String) {
        this.feeAmount = feeAmount
        val keyword_pre = getString(R.string.crypto_wallet_cct_page_transfer_fee_label)
        val _asset = asset?.displayName ?: ""

        // A fixed fee shows no icon (0); otherwise the rate appears as a percentage beside a hint
        // icon.
        if (fee?.calcMethod == "fixed") {
            binding.tvPlatformGas.setStartDrawable(
                0
            )
            val label = "$keyword_pre $feeAmount $_asset"
            binding.tvPlatformGas.highlightText(
                label,
                keyword_pre,
                ContextCompat.getColor(this, R.color.text_color_placeholder)
            )
        } else {

            // The rate becomes percent text, so "0.015" turns into "1.5" and the label reads
            // prefix(1.5%) amount name.
            val p = (fee?.value ?: "0").toBigDecimal().multiply(BigDecimal(100)).stripTrailingZeros().toPlainString()
            binding.tvPlatformGas.setStartDrawable(
                R.drawable.ic_wallet_security_hint
            )
            val label = "$keyword_pre(${p}%) $feeAmount $_asset"
            binding.tvPlatformGas.highlightText(
                label,
                "$keyword_pre(${p}%)",
                ContextCompat.getColor(this, R.color.text_color_placeholder)
            )
        }
    }

    /**
     * 更新合计金额显示（数值字号20，单位字号14）
     */
    fun showBalanceText(amount: BigDecimal) {
        // Zero or negative amounts show "0.00"; otherwise trailing zeros are dropped, so 10.500
        // shows as "10.5".
        val targetStr = if (amount <= BigDecimal.ZERO) {
            "0.00"
        } else {
            amount.stripTrailingZeros().toPlainString()
        }

        binding.tvTransferTotalAmount.setBigTextSpan(
            "$targetStr ${asset?.displayName ?: ""}",
            "$targetStr ",
            20,
            14
        )
    }

    fun showNoteDialog(note: String?) {
        // Registering before show lets the result under this key reach TransferResultListener with
        // index 0; a later call replaces the listener for the same key.
        supportFragmentManager.setFragmentResultListener(
            "transfer_note_dialog_request_key", this, TransferResultListener(
                this, 0
            )
        )
        TransferNoteBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString("note", note)
            }
        }.show(supportFragmentManager, "TransferNoteBottomSheetFragment")
    }

    /**
     * Only sets and shows the message; refreshSubmitButton reads its visibility to decide whether
     * submission is allowed.
     */
    fun showAmountError(errorText: String) {
        binding.tvTransferAmountError.text = errorText
        binding.tvTransferAmountError.show()
    }
}
