/*
 * Turns each UI state emitted for the packet history into updates to the list and the refresh
 * layout. Successful pages replace or extend the adapter's models and advance a page counter,
 * which is shared by reference with the loading routines. An error on the first page swaps the
 * list for a single error row. Loading and Default states change nothing.
 */
package com.belvivia.moss.wallet.red_packet

import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.PageRes
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R
import app.wallet.ui.ErrorSpanFormatter

/** Collector for [PacketHistoryVM.historyFlow] state updates. */
internal class HistoryStateCollector<T>(
    private val activity: PacketHistoryActivity,
    private val binding: ErrorSpanFormatter,
    private val pageCounter: Ref.IntRef,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is checked against UiState, so any other value throws ClassCastException here.
        val state = value as UiState<*>
        val adapter = binding.adapter
        when (state) {
            is UiState.Loading -> {}

            is UiState.Success -> {
                activity.dismissLoading()
                val pageRes = state.data as PageRes<*>
                // Page 1 replaces the whole list, which drops stale rows on a refresh; later pages
                // are appended.
                if (pageRes.page == 1) {
                    adapter.models = pageRes.data as List<Any?>
                } else {
                    adapter.addModels(pageRes.data as List<Any?>)
                }
                // Every success advances the counter, e.g. from 1 to 2 after the first page, so a
                // later error keeps the rows already shown.
                pageCounter.element++
                if (pageRes.hasMore) {
                    activity.getBinding().refreshLayout.q(true)
                } else {
                    activity.getBinding().refreshLayout.r()
                }
            }

            is UiState.Error -> {
                activity.dismissLoading()
                // An error replaces the list only while the counter is still 1, and a null message
                // becomes an empty string.
                if (pageCounter.element == 1) {
                    adapter.models =
                        listOf(
                            StatusErrorItem(
                                R.drawable.ic_wallet_error,
                                state.e.message ?: "",
                            ),
                        )
                }
                activity.getBinding().refreshLayout.q(false)
            }

            is UiState.Default -> {}
        }
    }
}
