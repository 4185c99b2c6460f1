/*
 * Removes a deleted like from the moments square list. For each DeleteMomentsLike event, emit
 * reads the activity's adapter holder and passes the event's post id, author pubkey and like id,
 * plus the holder's user, to MomentsUtil.removeLikeFromAdapter.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.model.eventbus.DeleteMomentsLike
import com.belvivia.moss.moments.util.MomentsUtil
import kotlinx.coroutines.flow.FlowCollector

class DeleteMomentsLikeCollector(
    private val activity: MomentsSquareActivity
) : FlowCollector<DeleteMomentsLike> {
    override suspend fun emit(value: DeleteMomentsLike) {
                                        // If the activity has no adapter holder yet, the event is
                                        // dropped with no effect.
                                        activity.adapter?.let { cache ->
                                            val user = cache.user
                                            MomentsUtil.removeLikeFromAdapter(
                                                cache.adapter,
                                                value.postId,
                                                value.authorPubkey,
                                                value.likeId,
                                                user
                                            )
                                        }
    }
}
