/*
 * Maps any receiver and integer to the contact divider layout id.
 */
package app.contact

import orzs.faawt.ckj_20260322175801.R

val contactDividerLayoutC: Any.(Int) -> Int = { R.layout.recycler_item_contact_divider }
