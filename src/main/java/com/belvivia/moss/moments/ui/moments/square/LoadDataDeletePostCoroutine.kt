/*
 * Subscribes to post-deletion events on the coroutine event bus and routes each one to a
 * DeleteMomentsPostCollector for the activity; run suspends while it collects.
 */
package com.belvivia.moss.moments.ui.moments.square

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsPost

class LoadDataDeletePostCoroutine(
    val activity: MomentsSquareActivity
) {
    suspend fun run() {
        CoroutineEventBus.subscribe(DeleteMomentsPost::class).collect(
            DeleteMomentsPostCollector(activity)
        )
    }

}
