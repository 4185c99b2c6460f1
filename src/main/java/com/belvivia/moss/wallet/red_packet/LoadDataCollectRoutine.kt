/*
 * Suspends while collecting the view model's eventChannel, handing every value to a
 * HistoryStateCollector that shares this binding and page counter.
 */
package com.belvivia.moss.wallet.red_packet

import kotlin.jvm.internal.Ref
import app.wallet.ui.ErrorSpanFormatter

internal suspend fun loadDataCollectRoutine(
    activity: PacketHistoryActivity,
    binding: ErrorSpanFormatter,
    pageCounter: Ref.IntRef,
) {
    activity.getViewModel().eventChannel.collect(
        HistoryStateCollector(
            activity = activity,
            binding = binding,
            pageCounter = pageCounter,
        ),
    )
}
