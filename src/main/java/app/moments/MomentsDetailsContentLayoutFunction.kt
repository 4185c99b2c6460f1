package app.moments

import app.R

/**
 * Always returns the details content layout, ignoring both arguments.
 */
class MomentsDetailsContentLayoutFunction : (Any, Int) -> Int { override fun invoke(momentsShowAdapter: Any, position: Int): Int = R.layout.recycler_item_moments_details_content }
