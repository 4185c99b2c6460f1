/*
 * Returns the discover moments row layout for every model and position it is given.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class DiscoverMomentsItemType(arity: Int) : Lambda<Int>(arity),
    (Any, Int) -> Int {
    override fun invoke(
        p1: Any,
        p2: Int
    ): Int = R.layout.recycler_item_discover_moments
}
