/*
 * Returns the wallet home error row layout for any model and position passed in.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/***
 * 错误展示
 */
class WalletErrorHomeLayout(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {
	override fun invoke(p1: Any, p2: Int): Int {
		return R.layout.recycler_error_wallet_home
	}
}
