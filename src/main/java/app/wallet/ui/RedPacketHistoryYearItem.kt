/*
 * Ignores both arguments and always returns layout recycler_red_packet_history_item_year.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

class RedPacketHistoryYearItem : (Any, Int) -> Int {
    override fun invoke(adapter: Any, i: Int): Int {
        return R.layout.recycler_red_packet_history_item_year
    }
}
