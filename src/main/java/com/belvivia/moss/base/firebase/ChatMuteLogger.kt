/*
 * Flow collector that logs a fixed debug line for each emitted value and ignores the value.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector

internal object ChatMuteLogger : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        L.d("chat mute")
    }
}
