/*
 * Counts down from 60 to 1 inside a caller-supplied coroutine. Each step waits one second, then
 * reports the remaining value in milliseconds. `onFinish` runs only if the scope was not
 * cancelled.
 */
package com.belvivia.moss.home.conversation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

/**
 * 1秒刻みで 60 から 1 までカウントダウンし、完了時に [onFinish] を呼ぶ。
 */
class CountdownTimerJob(
    private val onTick: (millisUntilFinished: Long) -> Unit,
    private val onFinish: () -> Unit,
) {
    private val initialSeconds = 60L

    suspend fun run(scope: CoroutineScope) {
        for (second in initialSeconds downTo 1) {
            // Throws `CancellationException` when the scope has been cancelled, so neither a
            // further tick nor `onFinish` runs.
            scope.coroutineContext.ensureActive()
            delay(1000)
            // The first tick comes after one second and reports 60000; the last reports 1000, and
            // then the loop ends.
            onTick(second * 1000)
        }
        if (scope.isActive) {
            onFinish()
        }
    }
}
