package app.wallet.ui

import app.R

/**
 * Same layout as RedPacketDetailReceiveItem, whatever the arguments.
 */
class RedPacketDetailReceiveItemAlt : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_red_packet_detail_item_receive
    }
}
