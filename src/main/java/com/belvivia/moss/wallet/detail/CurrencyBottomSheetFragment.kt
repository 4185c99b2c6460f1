/*
 * Shows the wallet's cached assets in a bottom sheet for a caller named by type, and flags each
 * asset as open or closed from the wallet config. onViewCreated sizes the sheet, wraps every
 * cached asset in a SelectWalletAsset tagged with type, and passes the list to choiceRed.
 * choiceRed picks a filter and an open rule by type. It then either shows the empty-state page or
 * sorts the assets with OpenStateComparator inside WalletAssetComparator and appends them to the
 * SecurityTipController, whose callback forwards each SelectWalletAsset it gets, together with
 * this fragment, to ReceiverLambdas.
 */
package com.belvivia.moss.wallet.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import orzs.faawt.ckj_20260322175801.R
import dialog.BaseBindingDialogFragment
import com.drake.brv.utils.divider
import com.flyjingfish.openimagelib.utils.ScreenUtils
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.sdk.util.PriceUtils
import com.belvivia.moss.wallet.model.SelectWalletAsset
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.wallet.ui.SecurityTipController
import app.usercache.WalletConfigCache
import app.usercache.WalletDataCache
import viewbindings.CurrencyBottomSheetBinding

class CurrencyBottomSheetFragment : BaseBindingDialogFragment<CurrencyBottomSheetBinding>() {
    /**
     * Read by choiceRed and copied onto each asset; it is set from the "type" argument.
     */
    @AttrValueAutowiredAnno
    var type: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.apply {
            val screenHeight = ScreenUtils.getScreenHeight(this)
            binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                // Integer division runs first: a 2400 px screen gives 1600 px.
                height = screenHeight / 3 * 2
            }

            val currencyRV = binding.selectCurrencyRecycler
            currencyRV.divider(R.drawable.bg_wallet_currency_divider)
            SecurityTipController(this, currencyRV, null).apply {
                callback = { selectCurrency ->
                    coil.disk.ReceiverLambdas(this@CurrencyBottomSheetFragment, 23)(selectCurrency)
                }
            }.also { ctr ->
                WalletDataCache.get()?.assets?.map { SelectWalletAsset(it, false) }?.let {

                    // map sets type on the same objects and returns them, so no copies are made.
                    val typedList = it.map { asset ->
                        asset.type = type
                        asset
                    }
                    choiceRed(type, typedList, ctr)

                }
            }
        }
    }

    private fun choiceRed(
        type: String?,
        list: List<SelectWalletAsset>,
        ctr: SecurityTipController
    ) {
        when (type) {

            "PayOutActivity", "TransferActivity" -> {
                val redlist = mutableListOf<SelectWalletAsset>()

                list.forEach {
                    // An asset is kept only when its balance, at its balanceDecimals, is not below
                    // the display precision.
                    if (!PriceUtils.isSmallerThanDisplayPrecision(
                            it.data.balanceFormatted.toBigDecimal(),
                            it.data.balanceDecimals
                        )
                    ) {
                        // A symbol missing from WalletConfigCache counts as closed, since null ==
                        // true is false.
                        it.isOpen =
                            WalletConfigCache.findSymbol(it.data.symbol)?.isOpen == true
                        redlist.add(it)
                    }
                }
                // Only the filtered branches switch to the empty-state page; the default branch
                // appends even an empty list.
                if (redlist.isEmpty()) {
                    ViewUtils.hide(binding.selectCurrencyRecycler)
                    ViewUtils.show(binding.emptyStatePage)
                    binding.emptyStatePage.showError(R.string.universal_select_token_sheet_no_available)
                } else {
                    val comparator1 = OpenStateComparator<SelectWalletAsset>()
                    val items = redlist.sortedWith(WalletAssetComparator(comparator1))
                    ctr.appendItems(items)
                }
            }

            "CreateRedPacketActivity" -> {
                val redlist = mutableListOf<SelectWalletAsset>()

                list.forEach {
                    val symbolData = WalletConfigCache.findSymbol(it.data.symbol)
                    // Open needs a config entry that is both open and red-envelope enabled; every
                    // asset is still listed, so redlist is empty only when list is empty.
                    it.isOpen = symbolData != null && symbolData.isOpen && symbolData.isRedEnvelope
                    redlist.add(it)
                }
                if (redlist.isEmpty()) {
                    ViewUtils.hide(binding.selectCurrencyRecycler)
                    ViewUtils.show(binding.emptyStatePage)
                    binding.emptyStatePage.showError(R.string.universal_select_token_sheet_no_available)
                } else {
                    val comparator1 = OpenStateComparator<SelectWalletAsset>()
                    val items = redlist.sortedWith(WalletAssetComparator(comparator1))
                    ctr.appendItems(items)
                }
            }

            else -> {
                list.forEach {
                    it.isOpen = WalletConfigCache.findSymbol(it.data.symbol)?.isOpen == true
                }
                val comparator1 = OpenStateComparator<SelectWalletAsset>()
                val items = list.sortedWith(WalletAssetComparator(comparator1))
                ctr.appendItems(items)
            }
        }

    }
    companion object CurrencySheetFactory {
        /**
         * The argument must be stored under the key CurrencyBottomSheetFragment_Inject reads.
         */
        fun createInstance(type: String?): CurrencyBottomSheetFragment {
            return CurrencyBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                }
            }
        }
    }

    override fun createBinding() = CurrencyBottomSheetBinding.inflate(layoutInflater)

}
