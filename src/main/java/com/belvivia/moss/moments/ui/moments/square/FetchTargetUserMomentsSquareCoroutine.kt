/*
 * Loads one page of a target user's moments for the square screen. invoke acts only when direction
 * equals FeedDirection.NEXT's direction. It first emits UiState.Loading on the view model's event
 * channel and records the start time. It then builds a MomentsFeedReq and runs
 * fetchTargetUserMomentsList inside a flow. Results go to TargetUserMomentsCollector along with
 * the start time, the networkFirst and isRefresh flags, and the activity, while API HTTP errors go
 * to TargetUserErrorHandler.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.util.catchApiHttpException as handleErrors
import com.belvivia.moss.moments.model.MomentsSquareData
import com.belvivia.moss.sdk.model.res.ApiSourceResponse
import kotlinx.coroutines.flow.flow
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.FeedDirection
import com.belvivia.moss.sdk.model.req.MomentsFeedReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import moments.repository.fetchTargetUserMomentsList

/**
 * pubkey may be null. In that case the request carries no target and no direction, while the
 * repository call and the collector receive an empty string in its place.
 */
class FetchTargetUserMomentsSquareCoroutine(
    private val direction: String,
    private val viewModel: MomentsSquareViewModel,
    private val networkFirst: Boolean,
    private val pubkey: String?,
    private val cursor: String?,
    private val isRefresh: Boolean,
    private val activity: MomentsSquareActivity
) {
    suspend fun invoke() {
                // Any other direction string makes invoke return without emitting anything, so no
                // loading state is shown and no request is made.
                val checks = direction == FeedDirection.NEXT.direction
                if (checks) {
                    viewModel.eventChannel.emit(UiState.Loading())
                    // This is taken before the request is built and sent, so the collector
                    // receives the moment the load began.
                    val startTime = System.currentTimeMillis()

                    // The direction is only sent along with a target pubkey
                    val momentsFeedReq = MomentsFeedReq(
                        targetPubkey = pubkey,
                        direction = if (pubkey == null) null else direction,
                        cursor = cursor
                    )
                    // The request runs on IO while collection stays on the caller's context;
                    // failures go to TargetUserErrorHandler instead of the collector.
                    flow<ApiSourceResponse<MomentsSquareData>> { fetchTargetUserMomentsList(momentsFeedReq, pubkey ?: "") }
                        .flowOn(Dispatchers.IO)
                        .handleErrors { TargetUserErrorHandler(viewModel)(it) }
                        .collect(
                            TargetUserMomentsCollector(
                                startTime,
                                networkFirst,
                                activity,
                                isRefresh,
                                pubkey ?: "",
                                viewModel
                            )
                        )
                }
    }
}
