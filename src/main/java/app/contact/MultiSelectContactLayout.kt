/*
 * Returns the multi-select contact row layout id for any receiver and argument.
 */
package app.contact

import orzs.faawt.ckj_20260322175801.R

val multiSelectContactLayout: Any.(Int) -> Int = { R.layout.recycler_item_multi_select_contact }
