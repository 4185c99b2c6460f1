/*
 * Returns the PIN code count row layout for any model and position; both arguments are ignored.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * Pin 码计数
 */
class PinCodeCountBinderA(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int =
        R.layout.recycler_item_pin_code_count
}
