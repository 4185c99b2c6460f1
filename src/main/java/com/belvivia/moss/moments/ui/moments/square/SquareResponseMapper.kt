/*
 * Turns each square API response into a Success event on the view model's event channel. Network
 * responses with enforceMinDelay are held until 800 ms have passed since startTime, then the list
 * scrolls to the top, while cached responses are not held. On refresh, queued MOMENTS_POST tasks,
 * newest first, become sending posts that convertSquareData merges with the server data.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.moments.model.MomentsSquareData
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.res.ApiSourceResponse
import com.belvivia.moss.sdk.model.res.ResultSource
import com.tencent.wcdb.winq.Order
import app.repo.TaskRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SquareResponseMapper(
    private val startTime: Long,
    private val enforceMinDelay: Boolean,
    private val activity: MomentsSquareActivity,
    private val isRefresh: Boolean,
    private val viewModel: MomentsSquareViewModel,
) : FlowCollector<ApiSourceResponse<*>> {
    override suspend fun emit(response: ApiSourceResponse<*>) {
        // Example: a response 300 ms after startTime waits 500 ms, and one 1000 ms after gets
        // -200, so there is no wait.
        val remaining = 800L - (System.currentTimeMillis() - startTime)
        if (enforceMinDelay && response.source == ResultSource.NETWORK) {
            if (remaining > 0) {
                delay(remaining)
            }
            activity.scrollToTop()
        }
        val sendingPosts = arrayListOf<Any>()
        if (isRefresh) {
            // query sending moments posts
            TaskRepo.DEFAULT.queryByType(
                TaskType.MOMENTS_POST,
                Order.Desc
            )?.apply {
                if (isNotEmpty()) {
                    // add sending moments posts to list
                    sendingPosts.addAll(viewModel.appendSendingPosts(this))
                }
            }
        }
        // 1 replaces the list, 2 appends a page
        val each: Int = if (isRefresh) 1 else 2

        // Any other payload type throws ClassCastException.
        val data = response.data as MomentsSquareData
        val items = viewModel.convertSquareData(
            data,
            isRefresh,
            sendingPosts,
            true
        )
        viewModel.eventChannel.emit(UiState.Success(Triple(each, items, data.postList?.size ?: 0)))
    }
}
