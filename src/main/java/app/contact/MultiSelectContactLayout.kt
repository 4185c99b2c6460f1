package app.contact

import app.R

/**
 * Ignores its Int argument; the type pool uses it for SelectContactItem.
 */
internal val multiSelectContactLayout: Any.(Int) -> Int = { R.layout.recycler_item_multi_select_contact }
