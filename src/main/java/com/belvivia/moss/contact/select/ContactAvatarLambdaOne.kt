/*
 * Supplies the avatar row layout for a recycler list by passing position, receiver, a label string
 * and the avatar layout id to UiHelpers.rowLayout.
 */
package com.belvivia.moss.contact.select

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

// 内部Lambda类：返回头像条目布局
class ContactAvatarLambdaOne(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return androidx.databinding.UiHelpers.rowLayout(p2, p1, "\$this\$null", R.layout.recycler_item_avatar)
    }
}
