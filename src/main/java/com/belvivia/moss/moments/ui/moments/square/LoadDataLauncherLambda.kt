/*
 * Starts the event collection each time the activity reaches CREATED and cancels it when the
 * lifecycle falls below that, suspending until the activity is destroyed.
 */
package com.belvivia.moss.moments.ui.moments.square

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LoadDataLauncherLambda(
    private val activity: MomentsSquareActivity,
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            LoadDataCollectorLambda(activity).invoke(this)
        }
    }
}
