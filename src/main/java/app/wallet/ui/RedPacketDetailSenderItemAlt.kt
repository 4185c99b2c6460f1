/*
 * Returns recycler_red_packet_detail_item_sender for any arguments, same as
 * RedPacketDetailSenderItem.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

class RedPacketDetailSenderItemAlt : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_red_packet_detail_item_sender
    }
}
