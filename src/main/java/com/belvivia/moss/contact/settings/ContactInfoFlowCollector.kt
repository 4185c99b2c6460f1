/*
 * Feeds each result state from the edit view model into one ContactInfoCollector. An unfinished
 * emit is cancelled when a newer state arrives.
 */
package com.belvivia.moss.contact.settings

import kotlinx.coroutines.flow.collectLatest

class ContactInfoFlowCollector(val activity: EditContactActivity) {
    suspend fun collect() {
        val collector = ContactInfoCollector(activity)
        activity.getViewModel().resultState.collectLatest { collector.emit(it) }
    }
}
