/*
 * Returns the header row layout resource regardless of the receiver or position passed in.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class MomentsHeaderBinding(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int {
        return R.layout.recycler_item_moments_header
    }
}
