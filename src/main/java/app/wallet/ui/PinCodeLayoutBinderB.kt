/*
 * Always yields the PIN code cell layout, ignoring both arguments.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R

class PinCodeLayoutBinderB : Function2<Any?, Int, Int> {
    override fun invoke(p1: Any?, p2: Int): Int {
        return R.layout.recycler_item_pin_code
    }
}
