/*
 * Lambda that ignores both arguments and always returns the moments multiple-image recycler item
 * layout id.
 */
package app.moments

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

internal class VideoTrimmingArgs(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_item_moments_multiple_image
    }
}
