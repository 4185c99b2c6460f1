package com.belvivia.moss.base.util

import com.airbnb.lottie.LottieAnimationView
import kotlin.Function0 as Callback2

class LottieCoilConfigurator(
    val lottieView: LottieAnimationView,
    val onSuccess: Callback2,
    val onError: Callback2,
    val ignoredVariable: Int
) : (coil.request.r_2.a_2) -> Unit {

    override fun invoke(builder: coil.request.r_2.a_2) {
        val a = ViewUtils.cornerRadius
        // The builder's target is replaced with a LottieCoilTarget that drives lottieView and
        // calls onSuccess or onError. The corner-radius value and ignoredVariable are not used.
        builder.e = LottieCoilTarget(
            lottieView, lottieView, builder, onError,
            lottieView, builder, onError,
            lottieView, builder, onSuccess
        )
    }
}
