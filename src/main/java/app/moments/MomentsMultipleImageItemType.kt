package app.moments

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * Always the multiple-image layout, for any model or position passed in.
 */
class MomentsMultipleImageItemType(arity: Int) : Lambda<Int>(arity),
    (Any, Int) -> Int {
    override fun invoke(
        p1: Any,
        p2: Int
    ): Int = R.layout.recycler_item_moments_multiple_image
}
