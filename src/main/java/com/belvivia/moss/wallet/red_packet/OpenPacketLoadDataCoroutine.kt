/*
 * Runs collectOpenPacketState under repeatOnLifecycle, so collection starts at CREATED, is
 * cancelled when the lifecycle drops below it and restarts on re-entry.
 */
package com.belvivia.moss.wallet.red_packet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在生命周期内收集红包开启状态的协程。
 */
suspend fun OpenPacketFragment.loadOpenPacketData(packetId: String) {
    // 仅在 Lifecycle 至少处于 CREATED 状态时进行收集。
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectOpenPacketState(packetId)
    }
}
