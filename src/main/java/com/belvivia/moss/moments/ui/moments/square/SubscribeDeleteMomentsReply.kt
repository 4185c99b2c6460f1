/*
 * Subscribes to DeleteMomentsReply events on CoroutineEventBus and hands each one to a
 * DeleteMomentsReplyCollector for this activity. invoke stays suspended for as long as the
 * subscription flow runs.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsReply

class SubscribeDeleteMomentsReply(
    private val activity: MomentsSquareActivity
) {
    suspend fun invoke() {
        CoroutineEventBus.subscribe(DeleteMomentsReply::class)
                        .collect(DeleteMomentsReplyCollector(activity))
    }
}
