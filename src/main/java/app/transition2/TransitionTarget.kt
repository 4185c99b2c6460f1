package app.transition2

import android.graphics.drawable.Drawable
import app.image.target.DrawableCallbacks

/**
 * An interface to hold an [Drawable] along with functions that are called when the drawable is changed.
 */
interface TransitionTarget : DrawableCallbacks {

    /** The [Drawable] to be decorated with the transition animation . */
    val drawable: Drawable?

    /**
     * Named companion with no members, reachable as TransitionTarget.TargetMarker.
     */
    companion object TargetMarker

}
