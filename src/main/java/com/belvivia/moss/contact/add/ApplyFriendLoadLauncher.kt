/*
 * Runs ApplyFriendFlowCollector only while the activity is at least CREATED, and starts collecting
 * again each time it re-enters that state.
 */
package com.belvivia.moss.contact.add

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ApplyFriendLoadLauncher(
    private val activity: ApplyFriendActivity,
) {
    suspend fun launch() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so launch must be called
        // from a coroutine that is free to stay suspended that long.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ApplyFriendFlowCollector(activity).collect()
        }
    }
}
