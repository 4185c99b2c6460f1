/*
 * Flow collector that discards every value, so a flow runs only for its side effects.
 */
package com.belvivia.moss.home.util

import kotlinx.coroutines.flow.FlowCollector

object NoOpFlowCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // no-op
    }
}
