/*
 * Removes the elements that ActionDispatcher(10) flags true, then passes a copy of the rest to the
 * callback only while EventFetcher.scope is non-null.
 */
package com.belvivia.moss.base.manager

import kotlinx.coroutines.flow.FlowCollector

internal class ListFilterCollector(
    private val callback: GroupUpdateSuccessCallback,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        val mutable = value.toMutableList()
        mutable.removeIf { ActionDispatcher(10)(it) as Boolean }
        if (EventFetcher.scope != null) {
            callback(mutable.toMutableList())
        }
    }
}
