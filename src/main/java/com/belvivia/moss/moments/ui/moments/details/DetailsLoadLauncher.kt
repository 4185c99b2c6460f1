/*
 * Runs the details event collector whenever the activity is at least CREATED, cancelling it below
 * that state; load suspends until the lifecycle is destroyed.
 */
package com.belvivia.moss.moments.ui.moments.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class DetailsLoadLauncher(
    private val activity: MomentsDetailsActivity,
) {
    suspend fun load() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            DetailsFlowCollector(activity).collect()
        }
    }
}
