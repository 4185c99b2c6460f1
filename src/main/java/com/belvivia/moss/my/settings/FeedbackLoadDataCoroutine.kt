/*
 * Restarts feedback event collection each time the activity reaches CREATED and cancels it when
 * the lifecycle drops below that state; run suspends until the activity is destroyed.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class FeedbackLoadDataCoroutine(private val activity: FeedbackActivity) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
            FeedbackLoadDataCollector(activity).run()
        }
    }
}
