// Stand-in for StateLayout (not on Maven Central): only the members this app calls.
package com.drake.statelayout

import android.view.View
import android.view.ViewGroup

/** Adds and removes the view of a state when a [StateLayout] switches states. */
interface StateChangedHandler {
    /** Removes [state], which showed [status]; [tag] is what the show call was given. */
    fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        state.visibility = View.GONE
    }

    /** Puts [state] into [container] (moving it from another parent) and makes it visible. */
    fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        val parent = state.parent
        if (parent != container) {
            (parent as? ViewGroup)?.removeView(state)
            container.addView(state)
        }
        state.visibility = View.VISIBLE
    }

    /** Default behaviour. */
    companion object DEFAULT : StateChangedHandler
}
