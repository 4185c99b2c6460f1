/*
 * Sends each FinishSelectContactEvent from CoroutineEventBus to FinishSelectContactCollector, and
 * suspends for as long as the subscription keeps being collected.
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.FinishSelectContactEvent

suspend fun loadFinishSelectContact(activity: SearchActivity) {
    CoroutineEventBus
        .subscribe(FinishSelectContactEvent::class)
        .collect(FinishSelectContactCollector(activity))
}
