/*
 * Returns the red packet history total row layout whatever model and position it receives.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 *红包历史总金额
 */
class RedPacketHistoryTotalBinderB(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_red_packet_history_item_total
}
