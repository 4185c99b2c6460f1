/*
 * Suspends while the current-endpoint flow runs, passing each value to CurrentCallCollector.
 */
package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallControlScope

/** 在注册协程里：订阅 `CallControlScope.currentCallEndpoint`. */
internal suspend fun observeCurrentCallJob(callManager: CallControlScope) {
    callManager.currentCallEndpoint.collect(CurrentCallCollector)
}
