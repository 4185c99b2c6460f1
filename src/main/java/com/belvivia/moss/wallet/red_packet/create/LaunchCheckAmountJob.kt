/*
 * Collects amount-check results while the activity is at least CREATED, restarting collection if
 * it re-enters that state.
 */
package com.belvivia.moss.wallet.red_packet.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun CreateRedPacketActivity.launchCheckAmountJob() {
    repeatOnLifecycle(Lifecycle.State.CREATED) { collectCheckAmountResult() }
}
