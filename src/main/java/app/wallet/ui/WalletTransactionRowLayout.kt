/*
 * Supplies the wallet transaction row layout, ignoring both the model and position arguments.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 钱包交易列表
 * */
class WalletTransactionRowLayout(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {
	override fun invoke(p1: Any, p2: Int): Int {
		return R.layout.recycler_item_wallet_transaction
	}
}
