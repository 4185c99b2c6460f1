/*
 * Suspends while the mute flow runs, passing each value to BooleanStateCollector.
 */
package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallControlScope

/** 在注册协程里：订阅 `CallControlScope.isMuted`. */
internal suspend fun observeStateFlagJob(callManager: CallControlScope) {
    callManager.isMuted.collect(BooleanStateCollector)
}
