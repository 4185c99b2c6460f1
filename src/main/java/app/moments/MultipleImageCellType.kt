/*
 * Maps any item and position to the moments multiple-image row layout, ignoring both arguments.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class MultipleImageCellType(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override operator fun invoke(obj: Any, num: Int): Int {
        return R.layout.recycler_item_moments_multiple_image
    }
}
