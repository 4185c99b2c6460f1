package com.belvivia.moss.my.settings

import com.belvivia.moss.my.settings.vm.FeedbackVM

internal class FeedbackLoadDataCollector(private val activity: FeedbackActivity) {
    suspend fun run() {
        // Collection runs until the surrounding coroutine is cancelled.
        val collector = FeedbackStateCollector(activity)
        (activity.requireViewModel() as FeedbackVM).feedbackState.collect(collector)
    }
}
