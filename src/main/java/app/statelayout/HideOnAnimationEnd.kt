/*
 * Animator listener that sets the given view to GONE when its animation ends. AlphaStateChanger
 * attaches it when animating a state view to alpha 0.
 */
package app.statelayout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status

class HideOnAnimationEnd(
        layout: StateLayout,
        val view: View,
        status: Status,
        val state: Any?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
