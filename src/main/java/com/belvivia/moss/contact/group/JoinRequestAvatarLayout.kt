package com.belvivia.moss.contact.group

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

/**
 * The arguments are ignored; every item uses the same avatar layout.
 */
class JoinRequestAvatarLayout(res: Int) : (Any, Int) -> Int,
    Lambda<Int>(res) {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_item_avatar
    }
}
