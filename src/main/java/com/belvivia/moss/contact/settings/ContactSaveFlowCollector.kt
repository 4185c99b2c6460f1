/*
 * Passes each save event from the view model's eventChannel to one ContactSaveResultCollector. An
 * unfinished emit is dropped when a newer event arrives.
 */
package com.belvivia.moss.contact.settings

import kotlinx.coroutines.flow.collectLatest

class ContactSaveFlowCollector(val activity: EditContactActivity) {
    suspend fun collect() {
        val collector = ContactSaveResultCollector(activity)
        activity.getViewModel().eventChannel.collectLatest { collector.emit(it) }
    }
}
