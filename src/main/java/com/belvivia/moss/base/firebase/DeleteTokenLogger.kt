/*
 * Flow collector that logs a fixed debug line per emission and discards the value.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector

object DeleteTokenLogger : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        L.d("delete token")
    }
}
