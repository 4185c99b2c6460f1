/*
 * Always returns the moments video item layout and ignores both arguments.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R

class MomentsVideoLayoutFunction : (Any, Int) -> Int { override fun invoke(item: Any, position: Int): Int = R.layout.recycler_item_moments_video }
