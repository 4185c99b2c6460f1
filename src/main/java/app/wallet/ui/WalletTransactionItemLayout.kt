/*
 * Returns the wallet transaction row layout for every model and position passed in.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 交易历史
 * */
class WalletTransactionItemLayout(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {
	override fun invoke(p1: Any, p2: Int): Int {
		return R.layout.recycler_item_wallet_transaction
	}
}
