/*
 * Shows the details screen's error layout when a deletion event names the post this activity is
 * displaying.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost
import com.belvivia.moss.base.util.show as visible
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteMomentsPostCollector(private val activity: MomentsDetailsActivity) :
    FlowCollector<DeleteMomentsPost> {
    /**
     * Events for any other post id leave the screen unchanged.
     */
    override suspend fun emit(value: DeleteMomentsPost) {
        if (value.postId == activity.getPostId2()) { // 收到当前动态被删除的事件时，显示已删除布局
            activity.binding.llDetailsError.visible()
        }
    }
}
