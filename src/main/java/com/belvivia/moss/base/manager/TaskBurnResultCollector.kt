package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.res.BurnRes
import com.belvivia.moss.sdk.model.schema.Tasks
import kotlinx.coroutines.flow.FlowCollector
import app.repo.TaskRepo

internal class TaskBurnResultCollector<T>(private val tasks: Tasks) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast is unchecked. A value that is not a BurnRes throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        value as BurnRes
        // This is queued on the executor and not awaited, so the burn status sync below may run
        // first.
        tasks.uuid?.let { TaskRepo.scheduleTask(it) }
        BurnManager.syncBurnStatus(value.results)
    }
}
