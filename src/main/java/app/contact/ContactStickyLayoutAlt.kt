/*
 * Maps any receiver and integer to the recycler_item_contact_sticky layout id.
 */
package app.contact

import orzs.faawt.ckj_20260322175801.R

val contactStickyLayoutAlt: Any.(Int) -> Int = { R.layout.recycler_item_contact_sticky }
