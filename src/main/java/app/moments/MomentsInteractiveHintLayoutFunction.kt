/*
 * Always returns the moments interactive hint item layout and ignores both arguments.
 */
package app.moments

import orzs.faawt.ckj_20260322175801.R

class MomentsInteractiveHintLayoutFunction : (Any, Int) -> Int { override fun invoke(momentsShowAdapter: Any, position: Int): Int = R.layout.recycler_item_moments_interactive_hint }
