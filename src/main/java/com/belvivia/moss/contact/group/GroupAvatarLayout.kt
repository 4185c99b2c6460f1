/*
 * Returns the avatar row layout for every item and position, ignoring both arguments.
 */
package com.belvivia.moss.contact.group

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

class GroupAvatarLayout(res: Int) : (Any, Int) -> Int,
    Lambda<Int>(res) {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_item_avatar
    }

}
