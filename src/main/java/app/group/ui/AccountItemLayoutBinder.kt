/*
 * Has the same body as AccountItemBinder: it passes the receiver, position and
 * R.layout.item_account to UiHelpers.rowLayout and returns the Int result.
 */
package app.group.ui

import androidx.databinding.UiHelpers

import orzs.faawt.ckj_20260322175801.R

import kotlin.jvm.internal.Lambda


class AccountItemLayoutBinder(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {

    override fun invoke(suspension: Any, position: Int): Int {
        return UiHelpers.rowLayout(position, suspension, "\$this\$null", R.layout.item_account)
    }

}
