package app.contact

import app.R

/**
 * Ignores its Int argument and always returns the divider layout.
 */
internal val contactDividerLayout: Any.(Int) -> Int = { R.layout.recycler_item_contact_divider }
