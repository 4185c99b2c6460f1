/*
 * Applies each UiState from the square's view model to the activity's list and refresh layout.
 * Loading sets hasMore, and Error shows the loading view only for an empty list. Success carries a
 * Triple of kind, items and the raw server post count, and the kind picks the action: 1 replaces
 * the list, 2 appends a page, 3 adds items, 4 marks a sending post failed, 6 updates the header,
 * and 7 only touches the refresh layout. Kinds 1 and 2 also move squareCursor to the page's last
 * user post, and every Success ends with hasMore set back to false.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.MomentsSquareHeaderData
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show
import com.belvivia.moss.moments.model.MomentsNoData
import com.belvivia.moss.moments.model.MomentsPostStateData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.TaskStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import moments.repository.MomentsCacheStore

class MomentsSquareStateCollector(
    private val activity: MomentsSquareActivity,
    private val scope: CoroutineScope,
) : FlowCollector<UiState<*>> {
    override suspend fun emit(state: UiState<*>) {
        when (state) {
            is UiState.Loading -> {
                // Both Error and Success reset this to false, so it stays true only while a load
                // is in flight.
                activity.hasMore = true
            }

            is UiState.Error -> {
                // A list that already shows content keeps it on error, and the loading view
                // returns only when the adapter has no models, whether they are null or empty.
                if (activity.adapter?.adapter?.models == null || activity.adapter?.adapter?.models?.isEmpty() == true) {
                    activity.binding.loadingView.show()
                }
                activity.scrollToTop()
                activity.hideLoading()
                activity.hasMore = false
                activity.binding.refreshLayout.t()
                activity.binding.refreshLayout.q(true)
            }

            is UiState.Success<*> -> {
                activity.binding.loadingView.hide()
                activity.hideLoading()
                // The cast checks only that the data is a Triple. SquareResponseMapper builds it
                // as kind, converted items and the size of postList, and any other payload throws
                // ClassCastException here.
                @Suppress("UNCHECKED_CAST")
                val result = state.data as Triple<Int, ArrayList<Any>?, Int>
                when (result.first) {
                    1 -> {
                        // This runs only when no source is set: the pending new-post pubkey is
                        // cleared, and the sticky newPostInfo is posted again so subscribers see
                        // the cleared value.
                        if (activity.source == null && MomentsCacheStore.newPostInfo.newPostPubkey != null) {
                            MomentsCacheStore.newPostInfo.newPostPubkey = null
                            CoroutineEventBus.postSticky(MomentsCacheStore.newPostInfo)
                        }
                        // The third value counts posts from the server, not the converted items,
                        // so a page holding only locally sending posts still counts as empty.
                        if (result.third == 0) {
                            // the first page is empty
                            activity.firstLoad = false
                            activity.binding.refreshLayout.r()
                        } else {
                            activity.binding.refreshLayout.t()
                        }
                        // A null item list is replaced by an empty one, which clears the adapter.
                        activity.adapter?.replaceAll(result.second ?: arrayListOf())
                        // show interactive hint
                        activity.interactiveHint?.let {
                            activity.adapter?.showHint(it)
                        } ?: activity.adapter?.removeHint(activity)
                        // set cursor
                        if (result.second?.filterIsInstance<MomentsUserData>()?.isNotEmpty() == true) {
                            // The cursor is the postId of the page's last MomentsUserData. For a
                            // page of [header, A, B, end marker] it becomes B's id, and a page
                            // with no user posts leaves it as it was.
                            activity.squareCursor =
                                result.second?.filterIsInstance<MomentsUserData>()?.lastOrNull()?.postId
                        }
                    }

                    2 -> {
                        if (result.third == 0) {
                            activity.firstLoad = false
                            activity.binding.refreshLayout.r()
                        } else {
                            activity.binding.refreshLayout.q(true)
                        }
                        activity.adapter?.apply {
                            // This check looks at the models already loaded, before this page is
                            // added. With no source and at least minPageSize user posts on screen,
                            // the incoming page is dropped and only an end marker is added.
                            if (activity.source == null &&
                                adapter.models?.filterIsInstance<MomentsUserData>()
                                    ?.isNotEmpty() == true && adapter.models?.filterIsInstance<MomentsUserData>()?.size!! >= MomentsCacheStore.minPageSize
                            ) {
                                activity.binding.refreshLayout.r()


                                // The MomentsNoData end marker is added once, and not when one is
                                // already present.
                                if (adapter.models?.filterIsInstance<MomentsNoData>()?.isEmpty() == true) {
                                    adapter.addModels(listOf(MomentsNoData("")))
                                }
                            } else {
                                // A page that carries its own end marker is appended only if the
                                // list has none yet; the != false check also lets a null model
                                // list through.
                                if (result.second?.filterIsInstance<MomentsNoData>()?.isNotEmpty() == true) {
                                    if (adapter.models?.filterIsInstance<MomentsNoData>()?.isEmpty() != false) {
                                        adapter.addModels(result.second)
                                    }
                                } else {
                                    adapter.addModels(result.second)
                                }
                            }
                        }
                        // set cursor
                        if (result.second?.filterIsInstance<MomentsUserData>()?.isNotEmpty() == true) {
                            activity.squareCursor =
                                result.second?.filterIsInstance<MomentsUserData>()?.lastOrNull()?.postId
                        }
                    }

                    3 -> {
                        // A null or empty list is ignored.
                        result.second?.takeIf { it.isNotEmpty() }?.let {
                            activity.adapter?.addItems(it)
                        }
                    }

                    4 -> {
                        // update moments post states send failed
                        if (result.second?.isNotEmpty() == true) {
                            // get post id
                            val postId = result.second?.first() as? String
                            // The first element of the items has to be the failed post's id as a
                            // String, otherwise nothing changes.
                            if (postId != null) {
                                // update animation layout state
                                activity.adapter?.apply {
                                    (this.adapter.models)?.let { models ->
                                        if (models.isNotEmpty()) {
                                            // It finds the matching post-state row, cancels the
                                            // shared animator and marks the row FAILED. The notify
                                            // position is the model index plus one, so a model at
                                            // index 0 refreshes adapter position 1.
                                            models.firstOrNull { it is MomentsPostStateData && it.postId == postId }
                                                ?.let { targetData ->
                                                    animator?.cancel()
                                                    animator = null
                                                    (targetData as MomentsPostStateData).apply {
                                                        status = TaskStatus.FAILED.status
                                                        adapter.notifyItemChanged(models.indexOf(targetData) + 1)
                                                    }
                                                }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Only a MomentsSquareHeaderData in the first position is used; the activity
                    // keeps it as headerData and the adapter redraws its header with it.
                    6 -> {
                        if (result.second?.isNotEmpty() == true) {
                            (result.second?.first() as? MomentsSquareHeaderData)?.let {
                                activity.headerData = it
                                activity.adapter?.updateHeader(it)
                            }
                        }
                    }

                    7 -> {
                        activity.binding.refreshLayout.t()
                    }
                }
                // This runs after every Success, including kinds with no branch, such as 5, which
                // change nothing else.
                activity.hasMore = false
            }

            else -> {}
        }
    }
}
