/*
 * Private layout lambda returning the withdrawing-transaction row layout for any receiver and
 * position.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

private val itemLayout: Any.(Int) -> Int
    get() = { R.layout.recycler_transaction_item_withdrawing }
