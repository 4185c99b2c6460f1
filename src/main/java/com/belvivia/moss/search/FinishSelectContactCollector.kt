/*
 * Closes the search screen whenever a FinishSelectContactEvent arrives. The event's contents are
 * never read, so every event finishes the activity.
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.model.eventbus.FinishSelectContactEvent
import kotlinx.coroutines.flow.FlowCollector

class FinishSelectContactCollector(private val activity: SearchActivity) : FlowCollector<FinishSelectContactEvent> {
    override suspend fun emit(value: FinishSelectContactEvent) {
        activity.finish()
    }
}
