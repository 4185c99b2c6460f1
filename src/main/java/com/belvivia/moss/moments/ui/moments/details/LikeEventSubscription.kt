/*
 * Subscribes to like events on the shared event bus and forwards them to a LikeEventCollector. run
 * suspends while collection lasts, so it needs its own coroutine.
 */
package com.belvivia.moss.moments.ui.moments.details

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.moments.model.MomentsRealLikeData

internal class LikeEventSubscription(
    private val activity: MomentsDetailsActivity
) {
    suspend fun run() {
        CoroutineEventBus.subscribe(MomentsRealLikeData::class).collect(LikeEventCollector(activity))
    }
}
