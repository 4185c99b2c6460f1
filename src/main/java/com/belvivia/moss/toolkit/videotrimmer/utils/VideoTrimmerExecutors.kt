/*
 * Provides a shared scheduled thread pool and a Runnable base class whose execute body runs at
 * most once.
 */
package com.belvivia.moss.toolkit.videotrimmer.utils

import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

object VideoTrimmerExecutors {
    abstract class GuardedTask : Runnable {
        var timestamp: Long = 0
        var future: Future<*>? = null
        var cancelled = false
        private val ran = AtomicBoolean()
        abstract fun execute()
        override fun run() {
            // getAndSet lets only the first call, from any thread, go on, and every later run
            // returns without executing.
            if (ran.getAndSet(true)) {
                return
            }
            try {
                // The thread's current-task slot is cleared before execute runs.
                currentTask.set(null)
                execute()
            } finally {
                // finish is called even when execute throws.
                finish()
            }
        }

        fun finish() {}
    }

    private val pendingTasks: MutableList<GuardedTask> = ArrayList()
    private val currentTask: ThreadLocal<GuardedTask> = ThreadLocal()
    private val executor: ScheduledExecutorService =
        Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() * 2)
    val backgroundExecutor = executor

}
