/*
 * Returns the contact result row layout for any item and position.
 */
package app.search.result

import orzs.faawt.ckj_20260322175801.R

class ContactItemBinderOne : (Any, Int) -> Int {
    override fun invoke(item: Any, position: Int): Int = R.layout.recycler_item_result_contact
}
