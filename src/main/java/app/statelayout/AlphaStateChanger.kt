/*
 * Swaps StateLayout state views using zero-duration alpha animations. onAdd keeps a weak reference
 * to the layout that last received a loading view and shows that view without the alpha reset.
 * onRemove checks the same reference to decide whether to animate a view out or hide it at once.
 */
package app.statelayout

import android.view.View
import com.drake.statelayout.StateChangedHandler
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import java.lang.ref.WeakReference

open class AlphaStateChanger : StateChangedHandler {

    var lastState :WeakReference<StateLayout>? = null

    final override fun onRemove(layout: StateLayout, view: View, status: Status, state: Any?) {
        if (layout == lastState?.get() || status != Status.LOADING) {
            view.animate()
                .setDuration(0)
                .alpha(0f)
                .setListener(HideOnAnimationEnd(layout, view, status, state))
                .start()
        } else {
            // A loading view on a layout other than the remembered one is hidden at once.
            view.visibility = View.GONE
        }
    }

    final override fun onAdd(layout: StateLayout, state: View, status: Status, value: Any?) {
        if (layout != lastState?.get() && status == Status.LOADING) {
            lastState = WeakReference(layout)
            StateChangedHandler.DEFAULT.onAdd(layout, state, status, value)
        } else {
            StateChangedHandler.DEFAULT.onAdd(layout, state, status, value)
            state.alpha = 0f
            state.animate()
                .setDuration(0)
                .alpha(1f)
                .start()
        }
    }
}
