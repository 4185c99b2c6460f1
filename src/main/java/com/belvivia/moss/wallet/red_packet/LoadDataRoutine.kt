/*
 * Runs the history collection whenever the activity is at least CREATED and cancels it when the
 * lifecycle drops below that. The same page counter object is reused across restarts.
 */
package com.belvivia.moss.wallet.red_packet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.jvm.internal.Ref
import app.wallet.ui.ErrorSpanFormatter

/** Structured-concurrency unit launched by [loadData]. */
internal suspend fun loadDataRoutine(
    activity: PacketHistoryActivity,
    binding: ErrorSpanFormatter,
    pageCounter: Ref.IntRef,
) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
        loadDataCollectRoutine(
            activity = activity,
            binding = binding,
            pageCounter = pageCounter,
        )
    }
}
