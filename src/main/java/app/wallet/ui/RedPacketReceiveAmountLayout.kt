/*
 * Supplies the red packet receive amount row layout, ignoring the model and position arguments.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 领取金额
 * */
class RedPacketReceiveAmountLayout(arity: Int) : Lambda<Int>(arity),
	Function2<Any, Int, Int> {
	override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_red_packet_detail_item_receive_amount
}
