package app.contact

import app.R

/**
 * Same divider layout as the other variants; it ignores its Int argument.
 */
internal val contactDividerLayoutAlt: Any.(Int) -> Int = { R.layout.recycler_item_contact_divider }
