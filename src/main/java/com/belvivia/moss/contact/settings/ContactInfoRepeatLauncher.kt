/*
 * Runs contact info collection while the activity is at least CREATED. The call suspends until the
 * lifecycle is destroyed.
 */
package com.belvivia.moss.contact.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ContactInfoRepeatLauncher(val activity: EditContactActivity) {
    suspend fun launch() = activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        ContactInfoFlowCollector(activity).collect()
    }
}
