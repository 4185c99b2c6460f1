/*
 * Layout picker that ignores its model and position and always returns the incoming group callee
 * row layout.
 */
package app.call.adapter

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

class GroupCalleeItemType(arity: Int) :
    Lambda<Int>(arity), (Any, Int) -> Int {
    override operator fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_item_incoming_group_callee
}
