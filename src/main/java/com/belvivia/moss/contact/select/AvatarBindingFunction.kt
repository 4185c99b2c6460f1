/*
 * Supplies the row layout for a list: every item, whatever its data or position, gets the avatar
 * row layout.
 */
package com.belvivia.moss.contact.select

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

class AvatarBindingFunction(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(
        _dataBinding: Any,
        _itemPosition: Int
    ): Int {
        return R.layout.recycler_item_avatar
    }
}
