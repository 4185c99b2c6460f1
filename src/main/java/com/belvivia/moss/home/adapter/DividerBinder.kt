/*
 * Returns the home divider layout whatever its two arguments are.
 */
package com.belvivia.moss.home.adapter

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class DividerBinder(p0: Int) : Lambda<Int>(p0)
    , Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_item_home_divider
    }
}
