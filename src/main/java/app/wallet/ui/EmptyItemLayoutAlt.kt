/*
 * Layout chooser that returns the empty-item row layout for any model and position, ignoring both.
 */
package app.wallet.ui

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

internal class EmptyItemLayoutAlt(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override operator fun invoke(receiver: Any, position: Int): Int {
        return R.layout.recycler_item_empty
    }
}
