/*
 * Supplies the contact divider layout id for any receiver and argument.
 */
package app.contact

import orzs.faawt.ckj_20260322175801.R

internal val contactDividerLayout: Any.(Int) -> Int = { R.layout.recycler_item_contact_divider }
