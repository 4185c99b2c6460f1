/*
 * Suspends while collecting DeleteMomentsMedia events from the bus, passing each one to
 * DeleteMediaCollector.
 */
package com.belvivia.moss.moments.ui.moments.create

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.DeleteMomentsMedia

suspend fun observeDeleteMedia(activity: CreateMomentsActivity) {
    CoroutineEventBus.subscribe(DeleteMomentsMedia::class).collect(DeleteMediaCollector(activity))
}
