/*
 * Suspends for as long as the endpoint list flow runs, forwarding each list to CallListCollector.
 */
package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallControlScope

/** 在注册协程里：订阅 `CallControlScope.availableEndpoints`. */
internal suspend fun observeCallListJob(callManager: CallControlScope) {
    callManager.availableEndpoints.collect(CallListCollector)
}
