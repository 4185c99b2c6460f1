package com.belvivia.moss.base.manager

import androidx.core.telecom.internal.utils.e_2
import kotlinx.coroutines.flow.FlowCollector

internal class ListFilterCollector(
    private val callback: GroupUpdateSuccessCallback,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        val mutable = value.toMutableList()
        // Filters in place on a copy so the emitted list is left unchanged.
        mutable.removeIf(e_2(5, ActionDispatcher(10)))
        // The callback only fires while EventFetcher has a scope, otherwise the filtered list is
        // dropped.
        if (EventFetcher.scope != null) {
            callback(mutable.toMutableList())
        }
    }
}
