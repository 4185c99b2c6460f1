package com.belvivia.moss.wallet.settings.security.limit

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.wallet.ui.AuthListHolder

/**
 * Lazy builder used by the wallet authorization list: kind 2 makes the spin of its status icon, a
 * linear 360-degree turn per second repeated until cancelled.
 */
class DispatchingLambda(private val target: Any?, private val kind: Int) : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        val holder = target as AuthListHolder
        return ObjectAnimator.ofFloat(holder.imgArr, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }
}
