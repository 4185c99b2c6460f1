package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.util.catchApiHttpException as handleErrors
import com.belvivia.moss.sdk.model.HttpCacheType
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.FeedDirection
import com.belvivia.moss.sdk.model.req.MomentsFeedReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import moments.repository.MomentsRepository

class FetchTargetUserMomentsSquareCoroutine(
    private val direction: String,
    private val viewModel: MomentsSquareViewModel,
    private val useCache: Boolean,
    private val pubkey: String?,
    private val cursor: String?,
    private val isSelf: Boolean,
    private val activity: MomentsSquareActivity
) {
    suspend fun invoke() {
                // Only forward paging is handled; any other direction returns without emitting
                // Loading or touching the feed.
                val checks = direction == FeedDirection.NEXT.direction
                if (checks) {
                    viewModel.state.emit(UiState.Loading())
                    // Taken before the request so the collector can measure how long this load
                    // took.
                    val startTime = System.currentTimeMillis()

                    // A null cache type means the request is made without the normal HTTP cache.
                    val cacheType = if (useCache) HttpCacheType.NORMAL.type else null
                    // The direction is only sent along with a target pubkey
                    val momentsFeedReq = MomentsFeedReq(
                        pubkey = pubkey,
                        direction = if (pubkey == null) null else direction,
                        cursor = cursor
                    )
                    // The request runs on IO while collection stays on the caller's context;
                    // failures go to FeedErrorCoroutine instead of the collector.
                    MomentsRepository.fetchMomentsFeed(momentsFeedReq, cacheType)
                        .flowOn(Dispatchers.IO)
                        .handleErrors(FeedErrorCoroutine(viewModel))
                        .collect(
                            TargetUserMomentsCollector(
                                startTime,
                                isSelf,
                                activity,
                                useCache,
                                cursor,
                                viewModel
                            )
                        )
                }
    }
}
