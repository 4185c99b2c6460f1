/*
 * Routes every SelectContactEvent from CoroutineEventBus to SelectContactCollector for the given
 * activity, suspending while the subscription is collected.
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.SelectContactEvent

suspend fun loadSelectContacts(activity: SearchActivity) {
    CoroutineEventBus
        .subscribe(SelectContactEvent::class)
        .collect(SelectContactCollector(activity))
}
