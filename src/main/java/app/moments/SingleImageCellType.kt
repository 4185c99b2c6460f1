/*
 * Always returns the single-image row layout, regardless of the item and position passed in.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class SingleImageCellType(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override operator fun invoke(obj: Any, num: Int): Int {
        return R.layout.recycler_item_single_image
    }
}
