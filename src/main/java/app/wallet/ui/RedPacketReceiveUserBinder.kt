/*
 * Returns the red packet receiving-user row layout for any model and position; both arguments are
 * ignored.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 *领取用户
 */
class RedPacketReceiveUserBinder(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_red_packet_detail_item_receive_user
}
