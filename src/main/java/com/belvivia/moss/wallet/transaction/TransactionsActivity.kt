/*
 * Shows the wallet's transaction history in a refreshable list, filtered by token, transaction
 * type and date. The token and type filters come back from TransactionFilterFragment, and the date
 * filter comes back as a fragment result. The type and time values live in local variables that
 * the listeners and refresh callbacks capture and update. lastTimestampRef is shared with
 * loadTransactionsData, which fills transactionListBinder from the view model.
 */
package com.belvivia.moss.wallet.transaction

import kotlin.jvm.internal.Ref
import android.os.Bundle
import androidx.core.graphics.Insets
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseActivity2
import app.binding2.TransactionsBinding
import app.viewmodel.viewModelForN
import app.wallet.ui.TransactionListBinder
import com.belvivia.moss.wallet.model.TransactionType
import com.belvivia.moss.wallet.transaction.vm.TransactionsVM
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import kotlinx.coroutines.launch
import app.usercache.WalletDataCache
import orzs.faawt.ckj_20260322175801.R

class TransactionsActivity : BaseActivity2<TransactionsVM, TransactionsBinding>() {

    @AttrValueAutowiredAnno
    var currencyType: String? = null

    /**
     * reloadTransactions resets this to 1, and loadMore sends it unchanged.
     */
    var page = 1

    override fun createBinding(): TransactionsBinding {
        val inflate = layoutInflater.inflate(R.layout.activity_transactions, null, false)
        return TransactionsBinding.bind(inflate)
    }

    override fun setupViews() {

        binding.toolbar.setTitleResAndAction(
            R.string.crypto_wallet_txs_list_page_title,
            true
        ) {
            this.finish()
        }

        // These locals are captured by reference, so the refresh callbacks below read whatever the
        // latest filter result stored.
        var type: String? = null
        var time: Long? = null
        val lastTimestampRef = Ref.ObjectRef<Any?>()

        // Before any filter result, the label shows the raw symbol passed in, or the All text when
        // none was passed.
        val currencyName = currencyType ?: getString(R.string.crypto_wallet_txs_list_page_picker_token_all)

        val allType = getString(R.string.crypto_wallet_txs_list_page_picker_tx_types_all)

        binding.transactionsFilter.text = "$currencyName-$allType"

        binding.transactionsFilter.setOnClickListener {
            TransactionFilterFragment().apply {
                arguments = Bundle().apply {
                    putString("currencyType", this@TransactionsActivity.currencyType)
                    // Passes the current choices so the dialog opens with them preselected.
                    putString("transactionType", type)
                }
            }.show(supportFragmentManager, "TransactionFilterFragment")
        }

        //筛选回调
        supportFragmentManager.setFragmentResultListener(
            "TransactionFilerRequestKey",
            this
        ) { requestKey, bundle ->
            currencyType = bundle.getString("currencyType")
            type = bundle.getString("transactionType")
            // Picking a new token or type clears any date filter and the shared timestamp.
            time = null
            lastTimestampRef.element = null
            showLoading(true)

            val currency = WalletDataCache.get()?.assets?.find { it.symbol == currencyType }
            // Falls back to the raw symbol when it is not among cached assets, or to All when the
            // symbol is empty.
            val shownCurrency = if (currency != null) currency.displayName else currencyType?.takeIf { it.isNotEmpty() } ?: getString(R.string.crypto_wallet_txs_list_page_picker_token_all)

            // A null or unknown type string gives no enum value, so the label falls back to the
            // All text.
            val typeObj = TransactionType.valueOfType(type)
            val typeName = if (typeObj != null) getString(typeObj.desc) else allType

            binding.transactionsFilter.text = "$shownCurrency-$typeName"
            binding.refresh.I()
        }
        //时间筛选回调
        supportFragmentManager.setFragmentResultListener(
            "TransactionDateFilterRequestKey",
            this
        ) { _, bundle ->
            time = bundle.getLong("date")
            // The date also goes into the shared reference so loadTransactionsData sees it.
            lastTimestampRef.element = time
            binding.refresh.I()
        }

        binding.refresh.A(true)
        binding.refresh.autoRefresh()
        binding.refresh.onRefresh {
            // The type and time passed here are read when the refresh fires, not when this
            // callback is registered.
            reloadTransactions(type, time)
        }.onLoadMore {
            loadMore(type, time)
        }

        val transactionListBinder = TransactionListBinder(this, binding.recycler)

        //网络数据
        lifecycleScope.launch {
            loadTransactionsData(transactionListBinder, lastTimestampRef)
        }
    }

    override fun createViewModel(): TransactionsVM {
        return this.viewModelForN(TransactionsVM::class).value
    }

    fun reloadTransactions(type: String?, time: Long?) {
        page = 1
        // Null filters are sent as empty strings, which matches the empty content of the dialog's
        // All items.
        viewModel.fetchTransactions(page, currencyType ?: "", type ?: "", time)
    }

    fun loadMore(type: String?, time: Long?) {
        viewModel.fetchTransactions(page, currencyType ?: "", type ?: "", time)
    }

    override fun applyWindowInsets(insets: Insets): Insets {
        // The list keeps clear of the bottom system bar through padding, and the returned insets
        // carry a zero bottom.
        binding.refresh.setPadding(0, 0, 0, insets.bottom)
        return Insets.of(insets.left, insets.top, insets.right, 0)
    }

    companion object {
        const val PAGE_UNSET = 0
    }
}
