/*
 * Subscribes to like-deletion events and passes each one to a DeleteLikeCollector bound to this
 * activity, suspending while it collects.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsLike

class DeleteLikeObserver(
    private val activity: MomentsDetailsActivity
) {
    suspend fun observe() {
        // 监听删除点赞
        CoroutineEventBus.subscribe(DeleteMomentsLike::class)
            .collect(DeleteLikeCollector(activity))
    }
}
