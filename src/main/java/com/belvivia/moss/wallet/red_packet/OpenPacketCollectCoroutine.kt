/*
 * Feeds each value of the fragment's view model eventChannel into a new OpenPacketCollector.
 */
package com.belvivia.moss.wallet.red_packet

/**
 * 收集红包开启状态的协程。
 */
suspend fun OpenPacketFragment.collectOpenPacketState(packetId: String) {
    viewModel.eventChannel.collect(OpenPacketCollector(this, packetId))
}
