/*
 * Subscribes to reply-deletion requests on the coroutine event bus and hands each one to a
 * DeleteMomentsCollector bound to the activity; run suspends while it collects.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.RequestDeleteMomentsReply

class DeleteReplyCollectCoroutine(
    private val activity: MomentsSquareActivity
) {
    suspend fun run() {
        CoroutineEventBus.subscribe(RequestDeleteMomentsReply::class).collect(
            DeleteMomentsCollector(
                activity
            )
        )
    }

}
