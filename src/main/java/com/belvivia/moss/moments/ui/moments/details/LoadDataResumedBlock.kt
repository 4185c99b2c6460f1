/*
 * Runs ObserveDeleteReplyLambda whenever the activity is resumed, cancels it when the activity
 * drops below RESUMED, and suspends until destruction.
 */
package com.belvivia.moss.moments.ui.moments.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LoadDataResumedBlock(
    private val activity: MomentsDetailsActivity
) {
    suspend fun loadData() = activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        ObserveDeleteReplyLambda(activity)()

    }
}
