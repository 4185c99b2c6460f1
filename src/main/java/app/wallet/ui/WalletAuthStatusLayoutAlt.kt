package app.wallet.ui

import kotlin.jvm.internal.Lambda

import orzs.faawt.ckj_20260322175801.R

/**
 * Maps every item to the auth-status row layout, whatever the view type.
 */
private val itemLayout: Any.(Int) -> Int
    get() = { R.layout.recycler_wallet_auth_item_status }

/** Returns the auth-status row layout for every model and position. */
class WalletAuthStatusLayoutAlt(arity: Int) : Lambda<Int>(arity), (Any?, Int) -> Int {
    override fun invoke(model: Any?, position: Int): Int = R.layout.recycler_wallet_auth_item_status
}
