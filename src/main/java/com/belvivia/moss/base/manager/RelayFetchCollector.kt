/*
 * Filters each emitted batch of events by dropping any found in pendingQueue. It hands a new
 * mutable copy to the callback, but only while scope is non-null.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.nostr.model.Event
import kotlinx.coroutines.flow.FlowCollector

internal class RelayFetchCollector(
    private val callback: ((List<Event>) -> Unit)
) : FlowCollector<List<Event>> {
    override suspend fun emit(value: List<Event>) {
        val events = value.toMutableList().apply { removeIf { it in pendingQueue } }
        if (scope != null) {
            callback(events.toMutableList())
        }
    }
}
