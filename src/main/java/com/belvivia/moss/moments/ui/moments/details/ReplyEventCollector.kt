/*
 * Applies live reply events for the open post to the comment list. A matching event hides the
 * loading indicator and goes to MomentsUtil, and the whole adapter is refreshed when its callback
 * reports a value above zero.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.util.MomentsUtil
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyEventCollector(
    private val activity: MomentsDetailsActivity
) : FlowCollector<MomentsRealReplyData> {

    override suspend fun emit(value: MomentsRealReplyData) {
        if (value.postId == activity.getPostId2()) {
            activity.hideLoading()
            activity.commentAdapter?.let { commentBinder ->
                MomentsUtil.addReplyToAdapter(commentBinder.adapter, value, false) {
                    if (it > 0) {
                        commentBinder.adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
