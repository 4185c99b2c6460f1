/*
 * Applies paged transaction-list states to the transactions screen. Each success shows the list
 * and stops the refresh indicator. It then groups the page's items by calendar month with a date
 * header before each group, appends them, sets the load-more state from whether the page came back
 * short, and advances activity.page. Page 1 clears the adapter first, so a reload replaces content
 * while later pages append. Errors stop both indicators, then either replace page 1 with an error
 * item or show a toast on later pages.
 */
package com.belvivia.moss.wallet.transaction

import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.base.util.hide as gone
import com.belvivia.moss.base.util.show as visible
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.util.TimeUtils
import com.belvivia.moss.wallet.model.PageData
import com.belvivia.moss.wallet.model.TransactionDate
import com.belvivia.moss.wallet.model.TransactionItemData
import com.hjq.toast.Toaster
import app.wallet.ui.TransactionListBinder
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class TransactionsStateCollector<T>(
    private val activity: TransactionsActivity,
    private val binder: TransactionListBinder,
    private val lastTimestampRef: Ref.ObjectRef<Any?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws a ClassCastException for any value that is not a UiState.
        val state = value as UiState<*>
        val adapter = binder.adapter
        when (state) {
            is UiState.Loading -> {
                // 无需处理
            }

            is UiState.Success -> {
                activity.binding.refreshLayout.visible()
                activity.binding.hintView.gone()
                activity.hideLoading()
                activity.binding.refresh.finishRefresh()
                val page = activity.page
                // Used only for the empty-page header; a null value falls back to the current
                // time.
                val lastTimestamp = lastTimestampRef.element as Long?
                @Suppress("UNCHECKED_CAST")
                val data = (state.data as PageData<TransactionItemData>).items
                // An empty first page shows only the month header and the empty hint
                run fill@{
                    val models = if (page == 1) {
                        adapter.models = null
                        if (data.isEmpty()) {
                            adapter.addModels(
                                listOf(
                                    TransactionDate(
                                        TimeUtils.getLastTimestampByMonth(
                                            monthTimestamp = lastTimestamp?.toLong()
                                                ?: System.currentTimeMillis()
                                        )
                                    ),
                                    EmptyItem(R.string.crypto_wallet_txs_list_page_no_match_records)
                                )
                            )
                            // This leaves only the run block, so the load-more handling and the
                            // page increment below still run.
                            return@fill
                        }
                        data
                    } else {
                        data
                    }
                    // The key is local midnight on the first day of the item's month, in
                    // milliseconds; for example, an item from mid-March maps to March 1
                    // 00:00:00.000. A null createdAt counts as epoch 0, and groupBy keeps the keys
                    // in first-appearance order.
                    val dataByMonth = models.groupBy { item ->
                        val zdtByDate: ZonedDateTime = Instant.ofEpochMilli(item.createdAt ?: 0L)
                            .atZone(ZoneId.systemDefault())
                        val year = zdtByDate.year
                        val monthValue = zdtByDate.monthValue
                        Calendar.getInstance()
                            .also {
                                // Calendar months are zero-based, hence the minus one; set leaves
                                // milliseconds untouched, so they are cleared on the next line.
                                it.set(year, monthValue - 1, 1, 0, 0, 0)
                                it[Calendar.MILLISECOND] = 0
                            }
                            .timeInMillis
                    }.mapValues {
                        // Each month group gets its TransactionDate header at index 0.
                        it.value.toMutableList<Any>().also { items ->
                            items.add(0, TransactionDate(it.key))
                        }
                    }
                    adapter.addModels(dataByMonth.flatMap { it.value })
                }
                // Fewer items than pageSize marks the last page; for example, 7 of 20 ends
                // loading, while exactly 20 keeps load-more enabled.
                if ((state.data as PageData<*>).items.size < (state.data as PageData<*>).pageSize) {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    activity.binding.refreshLayout.finishLoadMore()
                    activity.binding.refreshLayout.setEnableLoadMore(true)
                }
                // The page advances on every success, including an empty first page.
                activity.page += 1
            }

            is UiState.Error -> {
                activity.hideLoading()
                activity.binding.refresh.finishRefresh()
                activity.binding.refreshLayout.finishLoadMore()
                activity.binding.refreshLayout.setEnableLoadMore(true)
                // The page is not advanced on error, so a retry requests the same page.
                if (activity.page == 1) {
                    adapter.models =
                        listOf(StatusErrorItem(R.drawable.ic_wallet_error, state.e.message ?: ""))
                } else {
                    Toaster.show(state.e.message)
                }
            }
            else -> {}
        }
    }
}
