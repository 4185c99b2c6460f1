/*
 * Renders the reply list state of the details screen on MomentsDetailsActivity. Loading shows the
 * spinner. Success carries a Triple of a tag, a list and a more-pages flag: tag 1 replaces the
 * adapter contents through diffAndSubmit, and tag 2 merges another page into the existing models.
 * Both success branches store the last reply's replyId in activity.pageCursor, and Error shows the
 * error view for specific codes.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.getStr
import kotlinx.coroutines.flow.FlowCollector
import orzs.faawt.ckj_20260322175801.R

internal class UiStateCollector(
    private val activity: MomentsDetailsActivity
) : FlowCollector<UiState<Triple<Int, List<Any>, Boolean>>> {

    override suspend fun emit(value: UiState<Triple<Int, List<Any>, Boolean>>) {
        when (value) {
            is UiState.Loading -> {
                activity.showLoading(true)
            }

            is UiState.Success -> {
                // A Success with null data is ignored entirely, so the loading indicator and
                // placeholder stay as they were.
                val data = value.data ?: return
                activity.binding.placeholderView.hide()
                activity.hideLoading()
                when (data.first) {
                    1 -> {
                        activity.commentAdapter?.diffAndSubmit(data.second)
                        // Only MomentsRealReplyData rows set the cursor and other row types are
                        // skipped; a list with no replies leaves the cursor unchanged.
                        val dataList = data.second.filter { it is MomentsRealReplyData }
                            .map { it as MomentsRealReplyData }
                        if (dataList.isNotEmpty()) {
                            activity.pageCursor = dataList.last().replyId
                        }
                        // Load-more is enabled only when the flag is true, as in the tag 2
                        // branch, where true means more pages remain.
                        if (data.third) {
                            activity.binding.refreshLayout.setEnableLoadMore(true)
                        } else {
                            activity.binding.refreshLayout.setEnableLoadMore(false)
                        }
                        activity.binding.refreshLayout.finishRefresh()
                    }
                    2 -> {
                        val loadMoreList = data.second.filter { it is MomentsRealReplyData }
                            .map { it as MomentsRealReplyData }
                        if (loadMoreList.isNotEmpty()) {
                            activity.pageCursor = loadMoreList.last().replyId
                        }
                        activity.commentAdapter?.let { commentBinder ->
                            val adapter = commentBinder.adapter
                            // An empty page changes no rows but still reaches the load-more finish
                            // below.
                            if (loadMoreList.isEmpty()) return@let

                            // The first new reply's time, with null read as 0, is the boundary,
                            // and the first existing reply newer than it marks the overlap.
                            // Example: a boundary of 100 with existing times 50 and 120 picks the
                            // 120 row.
                            val timestamp = loadMoreList.first().publishedAt ?: 0L
                            @Suppress("UNCHECKED_CAST")
                            val currentItems = (adapter.models as? MutableList<Any?>) ?: mutableListOf()
                            val existingLastItem = currentItems
                                .firstOrNull { it is MomentsRealReplyData &&
                                        (it.publishedAt ?: 0L) > timestamp }

                            if (existingLastItem == null) {
                                // No overlap — just append
                                val prevLast = currentItems
                                    .filterIsInstance<MomentsRealReplyData>()
                                    .find { it.isLast }
                                if (prevLast != null) {
                                    prevLast.isLast = false
                                    adapter.notifyItemChanged(
                                        currentItems.indexOf(prevLast)
                                    )
                                }
                                loadMoreList.last().isLast = true
                                adapter.addModels(loadMoreList)
                            } else {
                                // Overlap detected — remove stale items, insert new
                                val itemsToDelete = currentItems
                                    .filterIsInstance<MomentsRealReplyData>()
                                    .map { it.replyId }.toSet() -
                                        loadMoreList.map { it.replyId }.toSet()

                                if (itemsToDelete.isNotEmpty()) {
                                    loadMoreList.last().isLast = true

                                    itemsToDelete.forEach { id ->
                                        val item = currentItems.find {
                                            it is MomentsRealReplyData && it.replyId == id
                                        }
                                        val idx = currentItems.indexOf(item)
                                        currentItems.remove(item)
                                        adapter.notifyItemRemoved(idx)
                                    }
                                    // The page is inserted at the overlap row's position as it
                                    // stands after the deletions above.
                                    adapter.addModels(
                                        loadMoreList,
                                        true,
                                        currentItems.indexOf(existingLastItem)
                                    )
                                } else {
                                    // With nothing to delete, the page goes in at the overlap row
                                    // and the isLast marker is not moved.
                                    adapter.addModels(
                                        loadMoreList,
                                        true,
                                        currentItems.indexOf(existingLastItem)
                                    )
                                }
                            }
                        }
                        // Finish load-more animation
                        if (data.third) {
                            activity.binding.refreshLayout.finishLoadMore(true)
                        } else {
                            activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }

            is UiState.Error -> {
                // Only codes 778899 and -1 show the error view, and -1 also sets the network error
                // text. Every error, whatever its code, hides loading and finishes load-more as
                // successful.
                if (value.e.code == 778899) {
                    activity.binding.errorView.show()
                } else if (value.e.code == -1) {
                    activity.binding.errorText.text = getStr(R.string.toast_network_error)
                    activity.binding.errorView.show()
                }
                activity.hideLoading()
                activity.binding.refreshLayout.finishLoadMore(true)
            }
            else -> {}
        }
    }
}
