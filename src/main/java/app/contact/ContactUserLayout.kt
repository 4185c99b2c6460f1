package app.contact

import app.R

/**
 * Ignores its Int argument and always returns the same layout.
 */
internal val contactUserLayout: Any.(Int) -> Int = { R.layout.recycler_item_contact_user }
