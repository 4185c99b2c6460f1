package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.sdk.model.req.MomentsFeedReq
import com.belvivia.moss.base.util.catchApiHttpException as handleErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import moments.repository.RequestMomentsRepliesFlow

internal class RequestMomentsRepliesJob(
    private val postId: String,
    private val authorPubkey: String,
    private val pageCursor: String,
    private val viewModel: MomentsDetailsViewModel
) {
    /**
     * Requests up to 100 comments of the author's feed, starting from pageCursor.
     */
    val feedReq = MomentsFeedReq(
        sourcePubkey = authorPubkey,
        since = pageCursor,
        limit = 100,
        filter = "comment",
    )

    suspend fun run() {
        val repliesFlow = RequestMomentsRepliesFlow(
            feedReq = feedReq,
            postId = postId
        ).flowOn(Dispatchers.IO)

        // Fetching runs on IO; errors go to RepliesErrorHandler and successful pages to
        // RepliesListCollector.
        repliesFlow.handleErrors(RepliesErrorHandler()).collect(RepliesListCollector(viewModel, postId))
    }
}
