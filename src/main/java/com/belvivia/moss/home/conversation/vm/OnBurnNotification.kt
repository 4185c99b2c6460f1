package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.res.BurnCountdownMessage

/** Told of the burn countdowns that were just scheduled. */
fun interface OnBurnNotification {
    fun onBurnNotify(list: List<BurnCountdownMessage>)
}
