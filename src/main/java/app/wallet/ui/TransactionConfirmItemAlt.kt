/*
 * Returns recycler_transaction_item_with_confirm for any arguments, same as
 * TransactionConfirmItem.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

class TransactionConfirmItemAlt : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_transaction_item_with_confirm
    }
}
