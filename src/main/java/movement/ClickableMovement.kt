package movement

import android.text.method.LinkMovementMethod

/**
 * Movement that lets clickable spans in a TextView receive taps.
 */
class ClickableMovement private constructor() : LinkMovementMethod() {
    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { ClickableMovement() }

        @JvmStatic
        fun getInstance(): ClickableMovement = instance
    }
}
