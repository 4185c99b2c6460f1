/*
 * Returns the divider row layout resource for any receiver and position, ignoring both arguments.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class MomentsDividerBinding(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int {
        return R.layout.recycler_item_moments_divider
    }
}
