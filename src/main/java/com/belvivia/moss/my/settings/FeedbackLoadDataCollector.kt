/*
 * Collects the feedback view model's event flow into a FeedbackStateCollector bound to the same
 * activity; run suspends for as long as collection lasts.
 */
package com.belvivia.moss.my.settings

import com.belvivia.moss.my.settings.vm.FeedbackVM

class FeedbackLoadDataCollector(private val activity: FeedbackActivity) {
    suspend fun run() {
        val collector = FeedbackStateCollector(activity)
        activity.viewModel.events.collect(collector)
    }
}
