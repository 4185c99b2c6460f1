/*
 * Turns IME show and hide animations into a translation value and a settled keyboard height for
 * the caller. onStart notifies the caller, and onProgress reports a negative translation on each
 * frame. onEnd stores the final height in offsetRef, which the next onProgress reads to tell
 * closing from opening. IdCounter.counter acts as the maximum offset; when it is zero, animated
 * frames take the raw inset path instead.
 */
package com.belvivia.moss.moments.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import app.group.api.IdCounter
import kotlin.jvm.internal.Ref

// Type mask 8 selects the IME insets
class ImeInsetsAnimationCallback(
    private val onAnimationStart: () -> Unit,
    private val offsetRef: Ref.IntRef,
    private val onTranslationChanged: (Float) -> Unit,
    private val rootView: View,
    private val onHeightChanged: (Int) -> Unit
) : WindowInsetsAnimationCompat.Callback(0) {

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        onAnimationStart.invoke()
        return bounds
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        // Only an animation whose type mask includes the IME bit drives the interpolated path.
        val running = runningAnimations.firstOrNull { (it.typeMask and 8) != 0 }
        if (running != null && IdCounter.counter > 0) {
            val progress = running.interpolatedFraction
            // A positive stored height means the keyboard was open, so the offset shrinks from the
            // cap to 0; otherwise it grows from 0 to the cap. Example: cap 600, fraction 0.25 and
            // previously open give offset 450 and translation -450.
            val offset = if (offsetRef.element > 0) {
                (1 - progress) * IdCounter.counter
            } else {
                progress * IdCounter.counter
            }
            onTranslationChanged(-offset)
        } else {
            val ime = insets.getInsets(8)
            // Without a matching animation, the current inset is used directly and clamped only by
            // a nonzero cap. Cap 600 with inset 800 gives -600, while cap 0 lets 800 through.
            val imeHeight = if (IdCounter.counter != 0 && ime.bottom > IdCounter.counter) {
                IdCounter.counter
            } else {
                ime.bottom
            }
            onTranslationChanged(-imeHeight.toFloat())
        }
        return insets
    }

    /**
     * Records the final IME height, capped at IdCounter.counter unless that is zero, or zero when
     * the keyboard is hidden, so the next animation knows its direction.
     */
    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        val windowInsets = ViewCompat.getRootWindowInsets(rootView)
        val ime = windowInsets?.getInsets(8)
        // Missing root insets are treated as a hidden keyboard.
        var imeHeight = ime?.bottom ?: 0
        if (imeHeight > 0) {
            if (IdCounter.counter != 0 && imeHeight > IdCounter.counter) {
                imeHeight = IdCounter.counter
            }
            offsetRef.element = imeHeight
            onHeightChanged(imeHeight)
        } else {
            offsetRef.element = 0
            onHeightChanged(0)
        }
    }
}
