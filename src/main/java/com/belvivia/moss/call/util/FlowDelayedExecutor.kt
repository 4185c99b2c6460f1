package com.belvivia.moss.call.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Simple delay-based executor
 * Checks a condition every 2 seconds, at most 30 times, until it returns true
 */
object FlowDelayedExecutor {

    /**
     * Run callback after each 2-second delay until it returns true, at most 30 times
     * @param callback Task to run; returning true stops the polling
     */
    fun delayExecute(callback: suspend () -> Boolean) {
        // Launch coroutine
        CoroutineScope(Dispatchers.IO).launch {
            DelayedExecutionLoop(callback).loop()
        }
    }

}
