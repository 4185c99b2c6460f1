/*
 * Subscribes to reply-deletion events and passes each one to a DeletedReplyCollector bound to this
 * activity, suspending while it collects.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsReply

class DeleteReplyObserver(
    private val activity: MomentsDetailsActivity
) {
    suspend fun observe() {
        // 监听删除回复
        CoroutineEventBus.subscribe(DeleteMomentsReply::class)
            .collect(DeletedReplyCollector(activity))
    }
}
