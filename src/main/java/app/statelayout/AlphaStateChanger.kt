package app.statelayout

import android.view.View
import com.drake.statelayout.c_2
import com.drake.statelayout.e_2
import com.drake.statelayout.j_2
import java.lang.ref.WeakReference

/**
 * Tracks the last layout that entered LOADING so a repeated LOADING on that layout fades instead
 * of hiding at once.
 */
open class AlphaStateChanger : c_2 {

    /**
     * A weak reference, so a discarded layout is not kept alive by this changer.
     */
    var lastState :WeakReference<e_2>? = null

    /**
     * The first LOADING on a new layout hides the view at once; every other case fades it to zero
     * over a zero duration.
     */
    final override fun a(layout: e_2, view: View, status: j_2, state: Any?) {
        if (layout == lastState?.get() || status != j_2.LOADING) {
            view.animate()
                .setDuration(0)
                .alpha(0f)
                .setListener(HideOnAnimationEnd(layout, view, status, state))
                .start()
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * A first LOADING on a new layout records it and shows the view without a fade.
     */
    final override fun b(layout: e_2, state: View, status: j_2, value: Any?) {
        if (layout != lastState?.get() && status == j_2.LOADING) {
            lastState = WeakReference(layout)
            c_2.b_2.a(layout, state, status)
        } else {
            c_2.b_2.a(layout, state, status)
            // Alpha is reset to 0 before animating, so the view always animates from 0 to 1
            // whatever its previous alpha.
            state.alpha = 0f
            state.animate()
                .setDuration(0)
                .alpha(1f)
                .start()
        }
    }
}
