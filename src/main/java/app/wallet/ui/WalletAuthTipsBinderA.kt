/*
 * Returns the wallet authorization tips row layout for any model and position; both arguments are
 * ignored.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 钱包授权提示项
 */
class WalletAuthTipsBinderA(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_wallet_auth_item_tips
}
