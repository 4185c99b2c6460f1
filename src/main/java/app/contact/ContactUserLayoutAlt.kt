/*
 * Maps any receiver and integer to the recycler_item_contact_user layout id.
 */
package app.contact

import orzs.faawt.ckj_20260322175801.R

val contactUserLayoutAlt: Any.(Int) -> Int = { R.layout.recycler_item_contact_user }
