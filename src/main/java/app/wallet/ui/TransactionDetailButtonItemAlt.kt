/*
 * Returns recycler_transaction_item_detail_button for any arguments, same as
 * TransactionDetailButtonItem.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

class TransactionDetailButtonItemAlt : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_transaction_item_detail_button
    }
}
