/*
 * Returns the wallet authorization action row layout for any model and position, ignoring both
 * arguments.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 钱包授权操作项 ViewType
 */
class WalletAuthActionBinder(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_wallet_auth_item_action
}
