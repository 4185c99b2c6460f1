/*
 * Shows the deposit details for one wallet asset. The user picks a chain in a bottom sheet, and
 * the sheet's result fills in the network, minimum deposit, confirmation count, deposit address,
 * its QR code and a matching poster section. setupViews registers the fragment-result listener
 * before it opens the sheet. The listener and the chain button share one Ref.ObjectRef holding the
 * current pick, so reopening the sheet passes the last chosen chain. The injected walletAsset
 * feeds the toolbar title, the sheet's symbol and the poster title, and the empty placeholder
 * stays visible until a non-null chain arrives.
 */
package com.belvivia.moss.wallet.payin

import android.annotation.SuppressLint
import android.os.Bundle
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R
import base.BaseActivity2
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.StatusBarUtils
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.base.widget.CopyView
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.detail.ChainBottomSheetFragment
import com.belvivia.moss.wallet.model.SelectChain
import com.belvivia.moss.wallet.model.WalletAsset
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.binding2.ActivityPayInBinding
import payinmodel.PayInViewModel
import qrcode.QrCodeGenerator
import app.viewmodel.viewModelForN

class PayInActivity : BaseActivity2<PayInViewModel, ActivityPayInBinding>() {

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Static entry point that forwards to the private showChainSheet, which it can reach
         * because it sits in the companion object.
         */
        @JvmStatic
        fun showChainSheet(activity: PayInActivity, chain: SelectChain?) {
            activity.showChainSheet(chain)
        }

        /**
         * Result of the chain sheet: shows the picked chain's deposit details, or the empty state
         * when nothing was picked. The pick is kept in [ref] so the sheet reopens with it.
         */
        @JvmStatic
        fun onChainResult(ref: Ref.ObjectRef<*>, activity: PayInActivity, requestKey: String, bundle: Bundle) {
            @Suppress("UNCHECKED_CAST")
            val transfer = ref as Ref.ObjectRef<SelectChain?>
            with(activity) {
                // Only "chain_request_key" is handled. Any other key changes neither the stored
                // pick nor the views.
                when (requestKey) {
                    "chain_request_key" -> {
                        // The result is stored before the null check. A result with no chain
                        // therefore also clears what the next showChainSheet call passes in.
                        transfer.element = bundle.getParcelable("chain_result_key")
                        val chain = transfer.element
                        if (chain != null) {
                            binding.payInChain.text = chain.data.network
                            binding.payInSaveChain.text = chain.data.network
                            binding.payInMinAmount.text = "${chain.symbol?.minDeposit}${chain.symbolDisplay}"
                            binding.payInMinCount.text = chain.data.depositConfirmation.toString()
                            // Copies the text set just above, so the poster's minimum amount
                            // always matches the visible one.
                            binding.payInSaveAmount.text = binding.payInMinAmount.text
                            // The address lookup runs only when the symbol has a tokenId. If there
                            // is no tokenId or the address is empty, the address, copy text and QR
                            // views keep whatever they held before.
                            chain.symbol?.tokenId?.let { tokenId ->
                                val address = viewModel.getUserInfo(tokenId)?.address
                                // One 225 dp square bitmap is generated once and reused for both
                                // the on-screen QR and the poster QR.
                                val size = DisplayUnits.dpToPx(225)
                                if (!address.isNullOrEmpty()) {
                                    binding.payInChainAddress.text = address
                                    binding.payInChainAddressCopy.setCopyText(address)
                                    val bitmap = QrCodeGenerator.createQrCode(size, size, address)
                                    binding.payInAddressQr.setImageBitmap(bitmap)
                                    binding.payInSaveQr.setImageBitmap(bitmap)
                                    binding.payInSaveAddress.text = address
                                    binding.payInSaveTitle.text = getStr(
                                        R.string.crypto_wallet_deposit_detail_page_poster_title_android,
                                        walletAsset?.displayName ?: ""
                                    )
                                }
                            }
                            // The details become visible once a chain is picked, whether or not an
                            // address was found.
                            setEmptyStateVisible(false)
                        } else {
                            setEmptyStateVisible(true)
                        }
                    }
                }
            }
        }
    }

    @AttrValueAutowiredAnno
    var walletAsset: WalletAsset? = null

    override fun createBinding(): ActivityPayInBinding = ActivityPayInBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        StatusBarUtils.setStatusBarDarkIcons(this, true)
        val transfer = Ref.ObjectRef<SelectChain?>()
        binding.payInToolbar.setTitle("${getStr(R.string.crypto_wallet_deposit_detail_page_title)}${walletAsset?.displayName}")
        binding.payInToolbar.setTitleColor(R.color.white_1)
        binding.payInToolbar.setMenuImage(R.drawable.ic_back_white) {
            finish()
        }
        binding.payInToolbar.hideDivider()

        //链选择
        supportFragmentManager.setFragmentResultListener("chain_request_key", this) { requestKey, bundle ->
            onChainResult(transfer, this, requestKey, bundle)
        }
        // The sheet opens right away with no preselected chain, because transfer.element is still
        // null here.
        showChainSheet(transfer.element)

        //链选择-点击
        binding.payInChain.setOnClickListener {
            showChainSheet(transfer.element)
        }
        // The screen starts in the empty state until onChainResult receives a non-null chain.
        setEmptyStateVisible(true)
        // The timestamp is taken once during setup, not when the poster is saved.
        binding.payInSaveDownloadTime.text = TimeUtils.getYYYYMMDDHHmmssByMs(System.currentTimeMillis())
        binding.payInSaveTips.text = "${getStr(R.string.crypto_wallet_deposit_detail_page_poster_min_amt_warning)}\n" +
                "${getStr(R.string.crypto_wallet_deposit_detail_page_network_matches_tip)}\n" +
                getStr(R.string.crypto_wallet_deposit_detail_page_poster_precheck_updated_warning)
        //保存图片
        binding.payInSave.setOnClickListener {
        }
    }

    override fun createViewModel(): PayInViewModel {
        return viewModelForN(this, PayInViewModel::class).value
    }

    /**
     * Passes "PayInActivity" as the caller tag and an empty symbol when walletAsset is null.
     */
    private fun showChainSheet(chain: SelectChain?) {
        ChainBottomSheetFragment.createInstance("PayInActivity", walletAsset?.symbol ?: "", chain)
            .show(supportFragmentManager, "ChainBottomSheetFragment")
    }

    // Shows the empty placeholder while no chain is selected, otherwise the deposit details
    fun setEmptyStateVisible(visible: Boolean) {
        // The details block and the two empty-state views are always toggled in opposite
        // directions.
        ViewUtils.setVisible(binding.payInActive, !visible)
        ViewUtils.setVisible(binding.payInEmptyChain, visible)
        ViewUtils.setVisible(binding.payInEmptyChainDivider, visible)
    }
}
