/*
 * Serves as a Coil ImageRequest.Builder configuration block. When invoked, it installs a
 * LottieCoilTarget listener on the builder, built from the Lottie view, the builder and the
 * success and error callbacks.
 */
package com.belvivia.moss.base.util

import com.airbnb.lottie.LottieAnimationView

class LottieCoilConfigurator(
    val lottieView: LottieAnimationView,
    val onSuccess: () -> Unit,
    val onError: () -> Unit,
    val ignoredVariable: Int
) : (coil.request.ImageRequest.Builder) -> Unit {

    override fun invoke(builder: coil.request.ImageRequest.Builder) {
        val a = cornerRadius
        builder.listener(LottieCoilTarget(
            lottieView, lottieView, builder, onError,
            lottieView, builder, onError,
            lottieView, builder, onSuccess
        ))
    }
}
