package app.moments

import app.R

/**
 * Returns the same details content layout, ignoring both arguments.
 */
class MomentsDetailsContentLayoutFunctionAlt : (Any, Int) -> Int { override fun invoke(momentsShowAdapter: Any, position: Int): Int = R.layout.recycler_item_moments_details_content }
