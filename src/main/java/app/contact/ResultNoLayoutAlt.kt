package app.contact

import app.R

/**
 * Same layout as resultNoLayout; it ignores its Int argument.
 */
internal val resultNoLayoutAlt: Any.(Int) -> Int = { R.layout.recycler_item_result_no }
