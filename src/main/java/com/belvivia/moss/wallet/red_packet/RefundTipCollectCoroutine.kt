/*
 * Feeds each value of the view model's mutableState into a RefundTipCollector.
 */
package com.belvivia.moss.wallet.red_packet

/**
 * 收集退款 TIP 状态流的协程。
 */
suspend fun PacketDetailActivity.collectRefundTip() {
    viewModel.mutableState.collect(RefundTipCollector(this))
}
