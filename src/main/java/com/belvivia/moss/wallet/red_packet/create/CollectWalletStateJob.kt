/*
 * Passes each event from the view model's eventChannel to a WalletStateCollector, suspending while
 * collection runs.
 */
package com.belvivia.moss.wallet.red_packet.create

import kotlinx.coroutines.CoroutineScope

internal suspend fun CreateRedPacketActivity.collectWalletState(scope: CoroutineScope) {
    viewModel.eventChannel.collect(WalletStateCollector(this, scope))
}
