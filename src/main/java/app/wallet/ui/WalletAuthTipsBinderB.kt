/*
 * Returns the wallet authorization tips row layout whatever model and position it receives.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 钱包授权提示项
 */
class WalletAuthTipsBinderB(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_wallet_auth_item_tips
}
