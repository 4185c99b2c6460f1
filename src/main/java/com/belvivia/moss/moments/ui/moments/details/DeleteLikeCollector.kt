/*
 * Reacts to like-deletion events for the details screen: an event whose post id equals the
 * activity's current post has its like removed from the comment adapter, and events for other
 * posts are ignored.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.model.eventbus.DeleteMomentsLike
import com.belvivia.moss.moments.util.MomentsUtil
import kotlinx.coroutines.flow.FlowCollector

class DeleteLikeCollector(
    private val activity: MomentsDetailsActivity
): FlowCollector<DeleteMomentsLike> {
    override suspend fun emit(result: DeleteMomentsLike) {
        // If commentAdapter is still null, the matching event is dropped without any removal.
        if (result.postId == activity.getPostId2()) {
            // postId匹配，查找并删除对应的点赞项
            activity.commentAdapter?.apply {
                // 删除点赞
                MomentsUtil.removeLikeFromAdapter(adapter, result.postId, result.authorPubkey, result.likeId, currentUser)
            }
        }
    }
}
