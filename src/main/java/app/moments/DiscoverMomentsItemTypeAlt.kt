/*
 * Returns the discover moments row layout for any model and position, exactly as
 * DiscoverMomentsItemType does.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class DiscoverMomentsItemTypeAlt(arity: Int) : Lambda<Int>(arity),
    (Any, Int) -> Int {
    override fun invoke(
        p1: Any,
        p2: Int
    ): Int = R.layout.recycler_item_discover_moments
}
