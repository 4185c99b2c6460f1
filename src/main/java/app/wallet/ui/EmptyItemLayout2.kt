/*
 * Private layout lambda returning the empty-row layout for any receiver and position.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

private val emptyItemLayout: Any.(Int) -> Int
    get() = {R.layout.recycler_item_empty}
