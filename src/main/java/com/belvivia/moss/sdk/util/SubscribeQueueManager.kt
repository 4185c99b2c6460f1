/*
 * Routes tasks to one shared SerialTaskRunner, whose executor init replaces with a fresh
 * single-thread one.
 */
package com.belvivia.moss.sdk.util

import com.belvivia.moss.sdk.repo.SerialTaskRunner
import java.util.concurrent.Executors

object SubscribeQueueManager {
    private val manager = SerialTaskRunner()

    fun enqueueTask(task: () -> Unit) {
        manager.execute(task)
    }

    fun init() {
        manager.executor = Executors.newSingleThreadExecutor()
    }

    fun close() {
        // shutdownNow tries to interrupt running work and drops queued tasks.
        manager.executor.shutdownNow()
    }
}
