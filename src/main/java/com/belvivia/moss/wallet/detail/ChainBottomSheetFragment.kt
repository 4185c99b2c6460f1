/*
 * Lists, in a bottom sheet, the networks that one token symbol can use, and marks the chain passed
 * in as selected. Arguments from the factory land in the three fields. onViewCreated then sets the
 * tip text and a two-thirds height, keeps each cached chain that the symbol has a tokenId on, and
 * orders the rows by tokenId order. It appends the rows to a SecurityTipController, whose callback
 * forwards each SelectChain it gets, together with this fragment, to ReceiverLambdas.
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
import com.belvivia.moss.wallet.model.SelectChain
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.wallet.ui.SecurityTipController
import app.usercache.WalletConfigCache
import viewbindings.ChainBottomSheetBinding

class ChainBottomSheetFragment : BaseBindingDialogFragment<ChainBottomSheetBinding>() {

    /**
     * Only its data.chainId is read, to flag the matching row as selected.
     */
    @AttrValueAutowiredAnno
    var selectedChain: SelectChain? = null
    /**
     * "PayInActivity" selects the deposit tip, and any other value, null included, selects the
     * withdraw tip; the value is also copied into each SelectChain.
     */
    @AttrValueAutowiredAnno
    var type: String? = null
    @AttrValueAutowiredAnno
    var symbol: String = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(type == "PayInActivity"){
            binding.selectChainTip.text =  getString(R.string.crypto_wallet_deposit_select_network_sheet_fund_loss_tip)
        }else{
            binding.selectChainTip.text = getString(R.string.crypto_wallet_withdraw_select_network_sheet_matches_tip)
        }

        activity?.apply {
            val screenHeight = ScreenUtils.getScreenHeight(this)
            binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
                // Integer division runs first: a 2400 px screen gives 800 * 2 = 1600 px, and a
                // 2401 px screen gives the same.
                height = screenHeight / 3 * 2
            }

            val chainRV = binding.selectChainRecycler
            chainRV.divider(R.drawable.bg_wallet_currency_divider)
            SecurityTipController(this, chainRV, null).apply {
                callback = { selectChain ->
                    coil.disk.ReceiverLambdas(this@ChainBottomSheetFragment, 22)(selectChain)
                }
            }.also { ctr ->
                val chains = WalletConfigCache.get()?.chains
                chains?.let { chainList ->
                    val result = mutableListOf<SelectChain>()
                    val symbolData = WalletConfigCache.findSymbol(symbol)
                    chainList.forEach { chain ->

                        symbolData?.tokenIds?.forEach { tokenId ->
                            if (chain.chainId == tokenId.chainId) {
                                val selectChain = SelectChain(
                                    chain,
                                    type,
                                    WalletConfigCache
                                        .findSymbol(symbol)?.tokenIds?.firstOrNull { it.chainId == chain.chainId },
                                    selectedChain != null && chain.chainId == selectedChain?.data?.chainId,
                                    symbol
                                )
                                result.add(selectChain)
                            }
                        }
                    }

                    // 根据tokenIds的顺序对result进行排序
                    symbolData?.let { symbol ->
                        val tokenIdOrder = ArrayList<Long?>(symbol.tokenIds.map { it.chainId })
                        val sortedResult = result.sortedWith(SelectChainOrderComparator(tokenIdOrder))
                        result.clear()
                        result.addAll(sortedResult)
                    }

                    ctr.appendItems(result)
                }


            }
        }
    }

    companion object ChainSheetFactory {
        /**
         * The keys must match the ones ChainBottomSheetFragment_Inject reads; a null type or
         * symbol is still stored under its key.
         */
        fun createInstance(type: String?, symbol: String?, chain: SelectChain?): ChainBottomSheetFragment {
            return ChainBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putString("symbol", symbol)
                    putParcelable("selectedChain", chain)
                }
            }
        }
    }


    override fun createBinding() = ChainBottomSheetBinding.inflate(layoutInflater)

}
