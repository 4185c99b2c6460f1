/*
 * Ignores both arguments and always returns the intro item layout resource id.
 */
package com.belvivia.moss.login

import kotlin.jvm.internal.Lambda
import orzs.faawt.ckj_20260322175801.R

class IntroItemBinderAlt(arity: Int) : Lambda<Int>(arity),
    Function2<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_intro_item }
}
