// Stand-in for StateLayout (not on Maven Central): only the members this app calls.
package com.drake.statelayout

import android.view.View
import android.view.ViewGroup

/** Adds and removes the view of a state when a [e_2] switches states. */
interface c_2 {
    /** Removes [view], which showed [status]. */
    fun a(layout: e_2, view: View, status: j_2, state: Any?)

    /** Shows [view] for [status]. */
    fun b(layout: e_2, state: View, status: j_2, value: Any?)

    /** Default behaviour. */
    object b_2 {
        /** Puts [view] into [layout] (moving it from another parent) and makes it visible. */
        @JvmStatic
        fun a(layout: e_2, view: View, status: j_2) {
            val parent = view.parent
            if (parent != layout) {
                (parent as? ViewGroup)?.removeView(view)
                layout.addView(view)
            }
            view.visibility = View.VISIBLE
        }
    }
}
