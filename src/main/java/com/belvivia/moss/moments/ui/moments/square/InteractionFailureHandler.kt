/*
 * Shows a failure toast when a moment interaction request throws ApiHttpException.
 * InteractionsMomentsPostCoroutine uses it as its error handler.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.hjq.toast.Toaster
import orzs.faawt.ckj_20260322175801.R

class InteractionFailureHandler(
    private val errorCode: Int,
    private val activity: MomentsSquareActivity
) : suspend (ApiHttpException) -> Unit {
    /**
     * The exception itself is not inspected. Only the interaction code given at construction picks
     * the message, so every code other than 3002 shows the like message.
     */
    override suspend fun invoke(e: ApiHttpException) {
                            // 3002: comment interaction
                            if (errorCode == 3002) {
                                // For comment failures, the comment input is hidden before the
                                // toast appears.
                                activity.hideCommentInput()
                                Toaster.show(R.string.moments_detail_comment_not_sent)
                            } else {
                                Toaster.show(R.string.moments_detail_like_not_sent)
                            }
    }
}
