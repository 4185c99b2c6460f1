package com.belvivia.moss.home

import com.belvivia.moss.base.model.eventbus.HomeHistorySyncStatus
import kotlinx.coroutines.flow.FlowCollector

class HistorySyncStatusCollector(private val fragment: HomeFragment): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val status = (value as HomeHistorySyncStatus).status.name

        fragment.loadData(status)
    }
}
