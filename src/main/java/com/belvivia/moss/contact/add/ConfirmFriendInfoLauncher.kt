/*
 * Collects the contact info flow only while the activity is at least CREATED, and restarts
 * collection each time it returns to that state.
 */
package com.belvivia.moss.contact.add

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ConfirmFriendInfoLauncher(
    private val activity: ConfirmFriendActivity,
) {
    suspend fun launch() {
        // This call suspends until the lifecycle is destroyed, so it must be launched from its own
        // coroutine.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ConfirmFriendInfoFlowCollector(activity).collect()
        }
    }
}
