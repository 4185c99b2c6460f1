/*
 * A two-argument function that passes its arguments to rowLayout in swapped order, together with a
 * fixed label and the filter title layout id.
 */
package com.belvivia.moss.wallet.transaction

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class FilterTitleBinder(arity: Int) : Lambda<Int>(arity), Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return androidx.databinding.UiHelpers.rowLayout(
            p2, p1,
            "\$this\$null",
            R.layout.recycler_transactions_item_filter_title
        )
    }
}
