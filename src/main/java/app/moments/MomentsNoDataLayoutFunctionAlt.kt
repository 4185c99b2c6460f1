package app.moments

import app.R

/**
 * Returns the same no-data layout as MomentsNoDataLayoutFunction.
 */
class MomentsNoDataLayoutFunctionAlt : (Any, Int) -> Int { override fun invoke(momentsShowAdapter: Any, position: Int): Int = R.layout.recycler_item_moments_no_data }
