package app.moments

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * Always returns the header layout, ignoring the model and position.
 */
class MomentsHeaderItemType(arity: Int) : Lambda<Int>(arity),
    (Any, Int) -> Int {
    override fun invoke(
        p1: Any,
        p2: Int
    ): Int = R.layout.recycler_item_moments_header
}
