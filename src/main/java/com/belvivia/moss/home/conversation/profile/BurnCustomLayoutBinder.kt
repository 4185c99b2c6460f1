/*
 * Same result as BurnCustomItemBinder: always the custom burn row layout, whatever model or
 * position is passed in.
 */
package com.belvivia.moss.home.conversation.profile

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

/**
 * 返回自定义阅后即焚条目的布局
 */
class BurnCustomLayoutBinder(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int {
        return R.layout.recycler_item_burn_custom
    }
}
