/*
 * Ignores both arguments and always returns layout recycler_item_wallet_security_tips.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

class WalletSecurityTipsItem : (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_item_wallet_security_tips
    }
}
