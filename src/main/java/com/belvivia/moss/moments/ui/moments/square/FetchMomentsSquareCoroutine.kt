/*
 * Loads one page of the moments square. It emits Loading, builds a feed request from the cursor,
 * runs the fetch on the IO dispatcher, sends HTTP failures to FetchMomentsSquareErrorHandler and
 * collects results with SquareResponseMapper. The start time is passed along so the mapper can
 * measure how long the request took.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.moments.model.MomentsSquareData
import com.belvivia.moss.sdk.model.res.ApiSourceResponse
import kotlinx.coroutines.flow.flow
import moments.repository.fetchMomentsList
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.FeedDirection
import com.belvivia.moss.sdk.model.req.MomentsFeedReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class FetchMomentsSquareCoroutine(
    val direction: String,
    val viewModel: MomentsSquareVM,
    private val cursor: String?,
    val networkFirst: Boolean,
    val activity: MomentsSquareActivity,
    val isRefresh: Boolean,
) {
    suspend fun run() {
        // Only the NEXT direction is fetched; any other direction returns before Loading is
        // emitted, so the UI state is left unchanged.
        if (direction != FeedDirection.NEXT.direction) return

        viewModel.eventChannel.emit(UiState.Loading())
        // This is captured before the request, so the mapper measures the whole request time and
        // not just its own work.
        val startTime = System.currentTimeMillis()

        // The direction is sent only with a cursor; the first page gets a null direction.
        val req = MomentsFeedReq(
            cursor = cursor,
            direction = if (cursor != null) direction else null,
        )

        val source = flow<ApiSourceResponse<MomentsSquareData>> { fetchMomentsList(req) }.flowOn(Dispatchers.IO)

        source.catchApiHttpException { FetchMomentsSquareErrorHandler(viewModel)(it) }
            .collect(
                SquareResponseMapper(
                    startTime = startTime,
                    enforceMinDelay = networkFirst,
                    activity = activity,
                    isRefresh = isRefresh,
                    viewModel = viewModel
                )
            )
    }
}
