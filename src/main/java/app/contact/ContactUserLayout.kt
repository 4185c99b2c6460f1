/*
 * Returns the contact user row layout id for any receiver and argument.
 */
package app.contact

import orzs.faawt.ckj_20260322175801.R

val contactUserLayout: Any.(Int) -> Int = { R.layout.recycler_item_contact_user }
