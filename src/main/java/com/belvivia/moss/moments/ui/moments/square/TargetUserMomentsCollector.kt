/*
 * Turns one user's moments response into a Success state for the view model. A network result
 * under network-first loading is held until 800 ms have passed since the start time, and then the
 * list scrolls to the top. On a refresh of the current user's own page, pending post tasks are
 * placed ahead of the fetched data.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.moments.model.MomentsSquareData
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.TaskType
import com.belvivia.moss.sdk.model.res.ApiSourceResponse
import com.belvivia.moss.sdk.model.res.ResultSource
import com.tencent.wcdb.winq.Order
import app.repo.TaskRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class TargetUserMomentsCollector<T>(
    private val startTime: Long,
    private val networkFirst: Boolean,
    private val activity: MomentsSquareActivity,
    private val isRefresh: Boolean,
    private val pubkey: String,
    private val viewModel: MomentsSquareVM,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        handleResponse(value as ApiSourceResponse<*>)
    }

    suspend fun handleResponse(response: ApiSourceResponse<*>) {
        // For example, if the response comes 300 ms after startTime, remainDelay is 500 and the
        // wait lasts 500 ms; past 800 ms the value is negative and there is no wait.
        val remainDelay = 800 - (System.currentTimeMillis() - startTime)
        if (networkFirst && response.source == ResultSource.NETWORK) {
            if (remainDelay > 0) delay(remainDelay)
            activity.scrollToTop()
        }

        val list = mutableListOf<Any>()
        if (isRefresh) {
            val currentUser = UserManager.getCurrentUser()

            if (pubkey == currentUser?.pubkey) {
                TaskRepo.DEFAULT.queryByType(TaskType.MOMENTS_POST, Order.Desc)
                    ?.let {
                        if (it.isNotEmpty()) {
                            list.addAll(viewModel.appendSendingPosts(it))
                        }
                    }
            }
        }
        // first is 1 for a refresh and 2 for a later page; third counts the posts in this
        // response, or 0 when the list is null.
        viewModel.eventChannel.emit(
            UiState.Success(
                Triple(
                    first = if (isRefresh) 1 else 2,
                    second = viewModel.convertSquareData(
                        response.data as MomentsSquareData,
                        isRefresh,
                        ArrayList(list),
                        false
                    ),
                    third = (response.data as MomentsSquareData).postList?.size ?: 0
                )
            )
        )
    }
}
