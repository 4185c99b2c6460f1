package com.belvivia.moss.login

import orzs.faawt.ckj_20260322175801.R

/** Layout of an intro page row in the introduction screen's lists; [kind] is the adapter's setup kind. */
class LandingPageLayoutLambdaA(private val kind: Int) : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.item_layout_landing_page
}
