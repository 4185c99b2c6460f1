package app.contact

import app.R

/**
 * Same layout as contactStickyLayout; it ignores its Int argument.
 */
internal val contactStickyLayoutAlt: Any.(Int) -> Int = { R.layout.recycler_item_contact_sticky }
