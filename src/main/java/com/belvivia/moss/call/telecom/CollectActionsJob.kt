/*
 * Runs every action received from the channel through a single CallActionCollector in order,
 * suspending until the channel closes or the coroutine is cancelled.
 */
package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallControlScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/** 从通道中收集 [CallAction] 并交给 [CallActionCollector] 处理。 */
internal suspend fun collectActionsJob(
    callManager: CallControlScope,
    channel: Channel<CallAction>,
) {
    channel
        .receiveAsFlow()
        .collect(CallActionCollector(callManager))
}
