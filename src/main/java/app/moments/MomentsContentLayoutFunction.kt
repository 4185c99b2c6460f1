/*
 * Always returns the moments content item layout and ignores both arguments.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R

class MomentsContentLayoutFunction : (Any, Int) -> Int { override fun invoke(momentsShowAdapter: Any, position: Int): Int = R.layout.recycler_item_moments_content }
