/*
 * Applies paged red-packet detail results to the list and the refresh layout. A success hides
 * loading, replaces or appends models, increments the shared page counter and ends load-more with
 * or without more data. An error hides loading and reports a failed load-more. The counter is a
 * caller-owned Ref.IntRef, so the increments here are visible wherever the caller reads it.
 */
package com.belvivia.moss.wallet.red_packet

import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.PageRes
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

/**
 * 收集红包详情列表的分页状态。
 */
class PacketDetailCollector(
    private val activity: PacketDetailActivity,
    private val adapter: BindingAdapter,
    private val pageCounter: Ref.IntRef
) : FlowCollector<UiState<PageRes<List<Any>>>> {

    override suspend fun emit(value: UiState<PageRes<List<Any>>>) {
        when (value) {
            is UiState.Loading -> {
                // 无需处理
            }
            is UiState.Success -> {
                activity.hideLoading()
                // A response for page 1 replaces the whole list, and any other page is appended to
                // the rows already shown.
                if (value.data!!.page == 1) {
                    adapter.models = value.data!!.data
                } else {
                    adapter.addModels(value.data!!.data)
                }
                // The counter advances after every success, whatever page number the response
                // carried.
                pageCounter.element++
                if (value.data!!.hasMore) {
                    activity.binding.refreshLayout.finishLoadMore(true)
                } else {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            is UiState.Error -> {
                activity.hideLoading()
                // The list is swapped for a single error item only while the counter is still 1; a
                // failure after that keeps the loaded rows.
                if (pageCounter.element == 1) {
                    adapter.models = listOf(
                        StatusErrorItem(R.drawable.ic_wallet_error, value.e.message.orEmpty())
                    )
                }
                activity.binding.refreshLayout.finishLoadMore(false)
            }
            else -> { /* Default */ }
        }
    }
}
