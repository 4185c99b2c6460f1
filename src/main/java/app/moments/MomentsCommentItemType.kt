/*
 * Returns the moments comment row layout for every model and position passed in.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class MomentsCommentItemType(arity: Int) : Lambda<Int>(arity),
    (Any, Int) -> Int {
    override fun invoke(
        p1: Any,
        p2: Int
    ): Int = R.layout.recycler_item_moments_comment
}
