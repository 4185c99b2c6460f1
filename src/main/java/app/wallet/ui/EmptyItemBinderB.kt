/*
 * Returns the generic empty row layout whatever model and position it receives.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * 空状态
 */
class EmptyItemBinderB(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_empty
}
