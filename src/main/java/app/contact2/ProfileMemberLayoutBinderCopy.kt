/*
 * Registered by ProfileSetupLambda when ProfileUser is not an interface; behaves exactly like
 * ProfileMemberLayoutBinder, passing swapped arguments and the member row layout to
 * UiHelpers.rowLayout.
 */
package app.contact2

import androidx.databinding.UiHelpers
import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

/**
 * 成员列表项布局绑定函数（副本）
 * 
 * 与 ProfileMemberLayoutBinder 功能相同
 */
class ProfileMemberLayoutBinderCopy(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return UiHelpers.rowLayout(
            p2,
            p1,
            "\$this\$null",
            R.layout.recycler_item_profile_member
        )
    }
}
