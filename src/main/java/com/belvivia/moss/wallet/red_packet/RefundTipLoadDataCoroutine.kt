package com.belvivia.moss.wallet.red_packet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * 在生命周期内收集退款 TIP 文本的协程。
 */
suspend fun PacketDetailActivity.loadRefundTip() {
    // 仅在 Lifecycle 至少处于 CREATED 状态时进行收集。
    repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Restarts on each return to CREATED and is cancelled below it.
        collectRefundTip()
    }
}
