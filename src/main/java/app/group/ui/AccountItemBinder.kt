package app.group.ui

import androidx.databinding.l_2

import orzs.faawt.ckj_20260322175801.R

import kotlin.jvm.internal.Lambda as o0_2

import kotlin.Function2 as SuspendFunction2

class AccountItemBinder(arity: Int) : o0_2<Int>(arity), SuspendFunction2<Any, Int, Int> {

    override fun invoke(suspension: Any, position: Int): Int {
        // Every position is passed along with the same item_account layout.
        return l_2.g(position, suspension, "\$this\$null", R.layout.item_account)
    }

}
