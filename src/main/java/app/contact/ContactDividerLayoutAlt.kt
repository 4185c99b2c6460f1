/*
 * Returns recycler_item_contact_divider, ignoring both the receiver and the integer argument.
 */
package app.contact

import orzs.faawt.ckj_20260322175801.R

internal val contactDividerLayoutAlt: Any.(Int) -> Int = { R.layout.recycler_item_contact_divider }
