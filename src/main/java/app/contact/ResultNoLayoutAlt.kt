/*
 * Maps any receiver and integer to the recycler_item_result_no layout id.
 */
package app.contact

import orzs.faawt.ckj_20260322175801.R

val resultNoLayoutAlt: Any.(Int) -> Int = { R.layout.recycler_item_result_no }
