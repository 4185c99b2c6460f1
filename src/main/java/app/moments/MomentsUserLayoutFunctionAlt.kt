package app.moments

import app.R

/**
 * Always returns the user row layout, whatever the item.
 */
class MomentsUserLayoutFunctionAlt : (Any, Int) -> Int { override fun invoke(item: Any, position: Int): Int = R.layout.recycler_item_moments_user }
