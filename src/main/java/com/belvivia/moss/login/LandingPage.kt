package com.belvivia.moss.login

import com.belvivia.moss.sdk.model.getStr

/** One page of the introduction carousel, and whether its indicator is the selected one. */
class LandingPage(private val titleRes: Int, private val subtitleRes: Int, var isSelected: Boolean) {

    val title: String get() = getStr(titleRes)

    val subtitle: String get() = getStr(subtitleRes)

    val selected: Boolean get() = isSelected
}
