package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallControlScope

/** 在注册协程里：订阅 `CallControlScope.z0()`. */
internal suspend fun observeStateFlagJob(callManager: CallControlScope) {
    // This suspends until the flow completes, so it must not be called inline before the other
    // jobs.
    callManager.z0().collect(BooleanStateCollector)
}
