/*
 * Shows a bottom dialog that lets the user pick one token and one transaction type, as a
 * three-column grid. Full-width title rows sit between groups of TransactionFilter items. Each
 * item's type field holds the group key, and its content holds the value sent back, with an empty
 * string for All. A click goes through onFilterClick, which keeps exactly one item per group
 * selected and stores its content in currencyType or transactionType. Confirm posts both fields
 * through returnResult, and cancel just closes the dialog.
 */
package com.belvivia.moss.wallet.transaction

import android.os.Bundle
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import dialog.BaseBindingDialogFragment
import app.binding2.TransactionFilterBinding
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.wallet.model.TransactionFilter
import com.belvivia.moss.wallet.model.TransactionType
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.usercache.WalletDataCache
import orzs.faawt.ckj_20260322175801.R

class TransactionFilterFragment : BaseBindingDialogFragment<TransactionFilterBinding>() {

    /**
     * Preselects the matching token item on open; null or empty preselects the All item.
     */
    @AttrValueAutowiredAnno
    var currencyType: String? = null

    @AttrValueAutowiredAnno
    var transactionType: String? = null

    /**
     * Group keys stored in each TransactionFilter.type, so onFilterClick can tell which field a
     * clicked item updates.
     */
    private val currencyKey = "currency"
    private val transactionKey = "transaction"

    override fun createBinding(): TransactionFilterBinding {
        val inflate = layoutInflater.inflate(R.layout.fragment_transaction_filter, null, false)
        return TransactionFilterBinding.bind(inflate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val screenHeight = com.flyjingfish.openimagelib.utils.ScreenUtils.getScreenHeight(it)
            binding.root.updateLayoutParams {
                // Integer division runs first, so a 2000 px screen gives 2000 / 3 = 666, then 666
                // * 2 = 1332 px.
                height = screenHeight / 3 * 2
            }
        }
        binding.recycler.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            // Section titles (plain strings) take the full row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The adapter is looked up on each call because it is attached after this
                    // layout manager is set.
                    val model = (binding.recycler.adapter as? BindingAdapter)?.models?.getOrNull(position)
                    return if (model is String) 3 else 1
                }
            }
        }
        val adapter = binding.recycler.setup {
            addType<String>(R.layout.item_transaction_filter_title)
            addType<TransactionFilter>(R.layout.item_transaction_filter)
            onBind { com.belvivia.moss.toolkit.qr.RecyclerBindDispatcher(6)(this) }
            onClick(R.id.item_transaction_filter) {
                onFilterClick(this@setup, this@TransactionFilterFragment, this)
            }
        }
        val array = ArrayList<Any>()
        array.add(getStr(R.string.crypto_wallet_txs_list_page_picker_token_title))
        // The All item carries empty content, so choosing it sends an empty string rather than
        // null.
        val all = TransactionFilter(getStr(R.string.crypto_wallet_txs_list_page_picker_token_all), "", currencyKey, currencyType.isNullOrEmpty())
        array.add(all)

        // With no cached wallet data, only the All item appears under the token title.
        WalletDataCache.get()?.assets?.forEach {
            array.add(
                TransactionFilter(
                    it.displayName, it.symbol, currencyKey, currencyType == it.symbol
                )
            )
        }

        array.add(getStr(R.string.crypto_wallet_txs_list_page_picker_tx_types_title))

        array.add(
            TransactionFilter(
                getStr(R.string.crypto_wallet_txs_list_page_picker_tx_types_all),
                "",
                transactionKey,
                transactionType.isNullOrEmpty()
            )
        )

        // Only these four transaction types are offered; their type strings become the values sent
        // back.
        arrayOf(
            TransactionType.WITHDRAW,
            TransactionType.DEPOSIT,
            TransactionType.TRANSFER,
            TransactionType.RED_ENVELOPE
        ).forEach {
            array.add(
                TransactionFilter(
                    getStr(it.desc),
                    it.type,
                    transactionKey,
                    transactionType == it.type
                )
            )
        }

        adapter.models = array

        //点击
        binding.cancel.setOnClickListener {
            // Closing here posts no result, so the list screen keeps its current filter.
            dismissAllowingStateLoss()
        }
        //点击
        binding.confirm.setOnClickListener {
            returnResult(this)
        }

    }

    companion object {

        /**
         * Clears every item in the clicked item's group, marks the clicked one, then copies its
         * content into the matching fragment field. Selecting All therefore stores an empty
         * string.
         */
        fun onFilterClick(
            adapter: BindingAdapter,
            fragment: TransactionFilterFragment,
            holder: BindingAdapter.BindingViewHolder
        ) {

            val selected = holder.getModel<TransactionFilter>()

            adapter.models?.filter {
                it is TransactionFilter && it.type == selected.type
            }?.forEach {
                (it as TransactionFilter).isSelect = false
            }
            selected.isSelect = true

            if (selected.type == fragment.currencyKey) {
                fragment.currencyType = selected.content
            } else if (selected.type == fragment.transactionKey) {
                fragment.transactionType = selected.content
            }
            // A full refresh is used because a click can change two items, the old selection and
            // the new one.
            adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun returnResult(fragment: TransactionFilterFragment) {
            val bundle = Bundle().apply {
                putString("currencyType", fragment.currencyType)
                putString("transactionType", fragment.transactionType)
            }
            fragment.parentFragmentManager.setFragmentResult("TransactionFilerRequestKey", bundle)
            fragment.dismissAllowingStateLoss()
        }

    }
}
