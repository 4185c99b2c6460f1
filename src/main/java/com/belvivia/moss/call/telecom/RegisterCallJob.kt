/*
 * Registers one call with Telecom using the stored handle and the manager's four callbacks, plus a
 * CurrentCallRegistrar that receives a fresh action channel. It returns silently when either the
 * handle or the calls manager is absent.
 */
package com.belvivia.moss.call.telecom

import com.belvivia.moss.call.model.CallActivityParams
import com.belvivia.moss.sdk.util.CrashUtils
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel

/**
 * 通过 `CallsManager.addCall` 向 Telecom 注册通话；异常时记录日志并上报，结束时输出当前通话状态。
 */
internal suspend fun registerCallJob(params: CallActivityParams) {
    try {
        // This is a rendezvous channel, so each send waits until the action collector receives it.
        val callActionsChannel = Channel<CallAction>()
        val callHandle = CallTelecomManager.callHandle ?: return
        val manager = CallTelecomManager.callsManagerOrNull() ?: return
        manager.addCall(
                callHandle,
                CallTelecomManager.onAnswer,
                CallTelecomManager.onDisconnect,
                CallTelecomManager.onSetActive,
                CallTelecomManager.onSetInactive,
                CurrentCallRegistrar(params, callHandle, callActionsChannel),
            )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Cancellation exceptions are rethrown above and do not reach this block.
        L.e(e)
        // Other failures are logged and reported but not rethrown, so the caller sees a normal
        // return.
        CrashUtils.recordHandledException(e)
    } finally {
        // Runs on every exit, including the early returns and cancellation.
        L.i("CallApp currentCall finally: ${CallTelecomManager.callState.value}")
    }
}
