package app.moments

import app.R

/**
 * Always returns the user row layout, whatever the position.
 */
class MomentsUserLayoutFunction : (Any, Int) -> Int { override fun invoke(momentsShowAdapter: Any, position: Int): Int = R.layout.recycler_item_moments_user }
