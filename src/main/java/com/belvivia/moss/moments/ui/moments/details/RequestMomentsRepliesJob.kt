/*
 * Requests one page of comment replies for a post. The result passes through error handling into a
 * RepliesListCollector, which publishes it to the view model.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.sdk.model.req.MomentsFeedReq
import com.belvivia.moss.base.util.catchApiHttpException as handleErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import com.belvivia.moss.moments.model.MomentsRepliesData
import com.belvivia.moss.sdk.model.req.FeedDirection
import kotlinx.coroutines.flow.flow
import moments.repository.requestMomentsRepliesFlow

internal class RequestMomentsRepliesJob(
    private val postId: String,
    private val authorPubkey: String,
    private val pageCursor: String,
    private val viewModel: MomentsDetailsViewModel
) {
    /**
     * Built once per job: it pages forward from pageCursor, takes up to 100 items and targets
     * authorPubkey with type comment.
     */
    val feedReq = MomentsFeedReq(
        cursor = pageCursor,
        direction = FeedDirection.NEXT.direction,
        limit = 100,
        targetPubkey = authorPubkey,
        type = "comment",
    )

    suspend fun run() {
        val repliesFlow = flow<MomentsRepliesData> {
            // flowOn moves this request onto Dispatchers.IO, so it does not run on the dispatcher
            // that calls run.
            requestMomentsRepliesFlow(postId, feedReq)
        }.flowOn(Dispatchers.IO)

        repliesFlow.handleErrors { RepliesErrorHandler()(it) }.collect(RepliesListCollector(viewModel, postId))
    }
}
