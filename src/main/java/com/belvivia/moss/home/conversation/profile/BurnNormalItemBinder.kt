/*
 * Function object returning the normal burn row layout for every model and position; neither
 * argument affects the result.
 */
package com.belvivia.moss.home.conversation.profile

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

/**
 * 返回普通阅后即焚条目的布局
 */
class BurnNormalItemBinder(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return R.layout.recycler_item_burn_normal
    }
}
