/*
 * Registered by ProfileSetupLambda for ProfileUser when that class is an interface; forwards both
 * arguments, in swapped order, with the member row layout to UiHelpers.rowLayout.
 */
package app.contact2

import androidx.databinding.UiHelpers
import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

/**
 * 成员列表项布局绑定函数
 * 
 * 定义 RecyclerView 成员列表项的布局 ID
 */
class ProfileMemberLayoutBinder(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return UiHelpers.rowLayout(
            p2,
            p1,
            "\$this\$null",
            R.layout.recycler_item_profile_member
        )
    }
}
