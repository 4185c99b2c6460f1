/*
 * Acts only on Success states. A non-zero contentRes shows the tip with that string resource and
 * attaches a PacketListScrollListener. Zero hides the tip and removes the scroll listeners.
 */
package com.belvivia.moss.wallet.red_packet

import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.RedPacketRefundTip
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集退款 TIP 文本的成功状态。
 * 只在有文本时才显示 TIP View，并单独监听底部滑动；无文本时清除列表的滚动监听。
 */
class RefundTipCollector(
    private val activity: PacketDetailActivity
) : FlowCollector<UiState<RedPacketRefundTip>> {

    override suspend fun emit(value: UiState<RedPacketRefundTip>) {
        if (value is UiState.Success) {
            val hasTips = value.data!!.contentRes != 0
            activity.binding.refundTip.setVisible(hasTips)
            if (hasTips) {
                activity.binding.refundTip.setText(value.data!!.contentRes)
                activity.binding.recycler.addOnScrollListener(PacketListScrollListener(activity))
            } else {
                // clearOnScrollListeners removes every listener on the recycler, not only the ones
                // added here.
                activity.binding.recycler.clearOnScrollListeners()
            }
        }
    }
}
