/*
 * Centered vertical loading block inflated from layout_loading_view that starts its Lottie
 * animation as soon as it is constructed.
 */
package com.belvivia.moss.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import orzs.faawt.ckj_20260322175801.R

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this)

        val loadingLottie = ViewBindings.findChildViewById<LottieAnimationView>(this, R.id.loading_lottie)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.loading_lottie))
        // loading_text must exist in the layout but is not kept in any field.
        ViewBindings.findChildViewById<TextView>(this, R.id.loading_text)
                ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.loading_text))

        orientation = VERTICAL
        gravity = Gravity.CENTER

        // The animation is loaded by file name from the app's assets and played right away; this
        // class never stops it.
        loadingLottie.setAnimation("ic_loading.json")
        loadingLottie.playAnimation()
    }
}
