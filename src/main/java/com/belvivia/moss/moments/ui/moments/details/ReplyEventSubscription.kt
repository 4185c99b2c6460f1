/*
 * Subscribes to reply events on the shared event bus and forwards them to a ReplyEventCollector.
 * run suspends for as long as collection lasts.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.moments.model.MomentsRealReplyData

internal class ReplyEventSubscription(
    private val activity: MomentsDetailsActivity
) {
    suspend fun run() {
        CoroutineEventBus.subscribe(MomentsRealReplyData::class)
            .collect(ReplyEventCollector(activity))
    }
}
