/*
 * Click handler bound to one fixed option: 0 opens the received history, 1 opens the sent history,
 * and any other value dismisses the fragment.
 */
package com.belvivia.moss.wallet.red_packet

import android.view.View
import com.belvivia.moss.wallet.model.RedPacketHistoryType

/**
 * 处理选项项点击事件。
 * @param option 选项类型（0=收红包记录，1=发红包记录，其他=关闭）
 */
class PacketDirectionClickListener(
    private val fragment: PacketDirectionFragment,
    private val option: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (option) {
            0 -> fragment.navigateToHistory(RedPacketHistoryType.RECEIVED)
            1 -> fragment.navigateToHistory(RedPacketHistoryType.SENT)
            else -> fragment.dismissAllowingStateLoss()
        }
    }
}
