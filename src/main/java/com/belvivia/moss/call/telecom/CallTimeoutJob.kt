/*
 * Sixty seconds after it starts, ends the call unless its params report it active, then cancels
 * the stored job and closes the current call activity.
 */
package com.belvivia.moss.call.telecom

import com.belvivia.moss.call.CallApp
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.delay

/**
 * 等待 60 秒后，若通话仍未激活，则结束通话、取消任务并关闭通话界面。
 */
internal suspend fun callTimeoutJob() {
    delay(60_000L)
    L.i(
        "CallApp after delay 600000ms TelecomCallRepository.params?.isActive: ${CallTelecomManager.currentParams?.isActive}",
    )
    val params = CallTelecomManager.currentParams
    // && binds tighter than ||, so this reads as (params present and not active) or params
    // missing, and a null params also ends the call.
    if (params != null && !params.isActive || CallTelecomManager.currentParams == null) {
        CallTelecomManager.endCall("after delay 60000ms isActive == false")
        CallTelecomManager.job?.cancel()
        CallApp.currentCallActivity?.finish()
        CallApp.currentCallActivity = null
    }
}
