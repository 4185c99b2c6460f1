package app.moments

import app.R

/**
 * Always returns the content row layout, whatever the position.
 */
class MomentsContentLayoutFunction : (Any, Int) -> Int { override fun invoke(momentsShowAdapter: Any, position: Int): Int = R.layout.recycler_item_moments_content }
