/*
 * Subscribes to select-contact events and hands each one to TransferEventCollector; it suspends
 * while the flow runs, so callers launch it in its own coroutine.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.SelectContactEvent
import kotlinx.coroutines.CoroutineScope

suspend fun LoadDataEventCoroutine(activity: SelectContactActivity, scope: CoroutineScope) {
    CoroutineEventBus.subscribe(SelectContactEvent::class)
            .collect(TransferEventCollector(activity))
}
