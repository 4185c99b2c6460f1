/*
 * Polls a suspend callback, waiting 2000 ms before each call, and stops once it returns true or
 * after 30 calls, about 60 seconds at most.
 */
package com.belvivia.moss.call.util

import kotlinx.coroutines.delay

internal class DelayedExecutionLoop(
    private val callback: suspend () -> Boolean
) {
    suspend fun loop() {
        val maxLoopCount = 30
        val delay = 2000
        for (i in 0 until maxLoopCount) {
            delay(delay.toLong())
            val result = callback()
            if (result) break
        }
    }
}
