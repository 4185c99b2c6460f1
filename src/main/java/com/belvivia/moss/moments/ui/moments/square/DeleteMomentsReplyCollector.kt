/*
 * Removes a deleted reply from the moments square list by passing each DeleteMomentsReply event's
 * post id and reply id to MomentsUtil.removeReplyFromAdapter, together with the activity's current
 * adapter.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.model.eventbus.DeleteMomentsReply
import com.belvivia.moss.moments.util.MomentsUtil
import kotlinx.coroutines.flow.FlowCollector

class DeleteMomentsReplyCollector(
    private val activity: MomentsSquareActivity
) : FlowCollector<DeleteMomentsReply> {
    override suspend fun emit(value: DeleteMomentsReply) {
                                        // Events that arrive while the activity's adapter holder
                                        // is null are ignored.
                                        activity.adapter?.let { cache ->
                                            MomentsUtil.removeReplyFromAdapter(
                                                cache.adapter,
                                                value.postId,
                                                value.replyId
                                            )
                                        }
    }
}
