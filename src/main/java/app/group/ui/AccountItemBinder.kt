/*
 * A two-argument function object that passes its receiver, the position and R.layout.item_account
 * to UiHelpers.rowLayout and returns that call's Int result.
 */
package app.group.ui

import androidx.databinding.UiHelpers

import orzs.faawt.ckj_20260322175801.R

import kotlin.jvm.internal.Lambda


class AccountItemBinder(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {

    override fun invoke(suspension: Any, position: Int): Int {
        return UiHelpers.rowLayout(position, suspension, "\$this\$null", R.layout.item_account)
    }

}
