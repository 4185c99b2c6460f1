/*
 * Feeds each amount-check result from the view model into a CheckAmountCollector.
 */
package com.belvivia.moss.wallet.red_packet.create

internal suspend fun CreateRedPacketActivity.collectCheckAmountResult() {
    viewModel.checkResultFlow.collect(CheckAmountCollector(this))
}
