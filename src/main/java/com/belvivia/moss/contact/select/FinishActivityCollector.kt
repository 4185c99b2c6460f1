/*
 * Closes the select-contact activity on each finish event it receives; the event's contents are
 * not read.
 */
package com.belvivia.moss.contact.select

import com.belvivia.moss.base.model.eventbus.FinishSelectContactEvent
import kotlinx.coroutines.flow.FlowCollector

class FinishActivityCollector(private val activity: SelectContactActivity) : FlowCollector<FinishSelectContactEvent>{
    override suspend fun emit(value: FinishSelectContactEvent) {
        activity.finish()
    }

}
