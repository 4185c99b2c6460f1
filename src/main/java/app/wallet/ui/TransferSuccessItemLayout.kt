/*
 * Private layout lambda returning the transfer-success row layout for every position.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

private val itemLayout: Any.(Int) -> Int
    get() = {R.layout.recycler_transfer_success_item}
