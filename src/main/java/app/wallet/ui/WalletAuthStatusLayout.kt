package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

/**
 * Maps every item to the auth-status row layout, whatever the view type.
 */
private val itemLayout: Any.(Int) -> Int
    get() = { R.layout.recycler_wallet_auth_item_status }
