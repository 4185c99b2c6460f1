/*
 * Always returns the moments details content item layout and ignores both arguments.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R

class MomentsDetailsContentLayoutFunctionAlt : (Any, Int) -> Int { override fun invoke(momentsShowAdapter: Any, position: Int): Int = R.layout.recycler_item_moments_details_content }
