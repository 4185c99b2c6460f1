package app.wallet.ui

import app.R

/**
 * Same layout as RedPacketDetailSenderItem, whatever the arguments.
 */
class RedPacketDetailSenderItemAlt : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_red_packet_detail_item_sender
    }
}
