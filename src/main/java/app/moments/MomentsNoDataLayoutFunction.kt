package app.moments

import app.R

/**
 * Always returns the no-data row layout, whatever the position.
 */
class MomentsNoDataLayoutFunction : (Any, Int) -> Int { override fun invoke(momentsShowAdapter: Any, position: Int): Int = R.layout.recycler_item_moments_no_data }
