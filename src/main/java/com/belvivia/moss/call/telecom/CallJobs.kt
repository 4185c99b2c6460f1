package com.belvivia.moss.call.telecom

import androidx.core.telecom.CallControlScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/** Starts handling the actions sent on channel, in the call's scope. */
fun launchCallActions(call: CallControlScope, channel: Channel<CallAction>) {
    call.launch { collectActionsJob(call, channel) }
}

/** Starts following the call's endpoints, endpoint list and state flags, in the call's scope. */
fun launchCallObservers(call: CallControlScope) {
    call.launch { observeCurrentCallJob(call) }
    call.launch { observeCallListJob(call) }
    call.launch { observeStateFlagJob(call) }
}
