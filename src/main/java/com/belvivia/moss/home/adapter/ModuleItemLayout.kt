package com.belvivia.moss.home.adapter

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

/**
 * Layout of one entry of the chat's more panel (album, camera, file, ...).
 */
class ModuleItemLayout(p0: Int) : Lambda<Int>(p0), Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_item_conversation_module_more
}
