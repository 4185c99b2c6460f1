/*
 * Subscribes to finish events on the coroutine bus and closes the activity for each one; it
 * suspends while the subscription flow runs, and scope is not used.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.FinishSelectContactEvent
import kotlinx.coroutines.CoroutineScope

suspend fun FinishEventCoroutine(activity: SelectContactActivity, scope: CoroutineScope) {
    CoroutineEventBus.subscribe(FinishSelectContactEvent::class)
            .collect(FinishActivityCollector(activity))
}
