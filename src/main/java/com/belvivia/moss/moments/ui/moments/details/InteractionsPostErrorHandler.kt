/*
 * Handles a failed send. For type 3002 it hides the screen's loading and toasts the
 * comment-not-sent text; any other type toasts the like-not-sent text.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.hjq.toast.Toaster
import orzs.faawt.ckj_20260322175801.R

class InteractionsPostErrorHandler(
    private val requestType: Int,
    private val activity: MomentsDetailsActivity
) {
    suspend operator fun invoke(it: ApiHttpException) {
        if (requestType == 3002) {
            activity.hideLoading()
            Toaster.show(R.string.moments_detail_comment_not_sent)
        } else {
            Toaster.show(R.string.moments_detail_like_not_sent)
        }
    }
}
