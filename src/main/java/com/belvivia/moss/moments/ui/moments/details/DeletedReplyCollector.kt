/*
 * Reacts to reply-deletion events by removing the reply with the event's replyId from the comment
 * adapter. This happens only when the event's post id matches the activity's post and the adapter
 * is non-null.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.model.eventbus.DeleteMomentsReply
import com.belvivia.moss.moments.util.MomentsUtil
import kotlinx.coroutines.flow.FlowCollector

class DeletedReplyCollector(
    private val activity: MomentsDetailsActivity
    ): FlowCollector<DeleteMomentsReply> {
    override suspend fun emit(result: DeleteMomentsReply) {
        if (result.postId == activity.getPostId2()) {
            // postId匹配，查找并删除对应的回复项
            activity.commentAdapter?.apply {
                MomentsUtil.removeReplyFromAdapter(adapter, result.postId, result.replyId)
            }
        }
    }
}
