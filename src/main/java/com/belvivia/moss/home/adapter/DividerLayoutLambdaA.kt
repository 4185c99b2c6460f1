/*
 * Layout callback that ignores both the model and the position and always returns the contact
 * divider layout id.
 */
package com.belvivia.moss.home.adapter

import orzs.faawt.ckj_20260322175801.R
import kotlin.jvm.internal.Lambda

class DividerLayoutLambdaA(arity : Int): Lambda<Int>(arity),
    Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return p2.run {
            R.layout.recycler_item_contact_divider
        }
    }
}
