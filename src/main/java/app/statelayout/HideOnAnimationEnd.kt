package app.statelayout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.drake.statelayout.e_2
import com.drake.statelayout.j_2

/**
 * Only view is used; layout, status and state are accepted but never read.
 */
class HideOnAnimationEnd(
        layout: e_2,
        val view: View,
        status: j_2,
        val state: Any?
) : AnimatorListenerAdapter() {
    /**
     * The view is hidden only after the fade finishes, so it stays visible until the animation
     * ends.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
