/*
 * Drives the capture button's inner and outer radii on each frame of a ValueAnimator, with mode
 * choosing how the animated value is applied. Mode 0 and any unlisted mode read a Float and set
 * insideRadius directly. Modes 1 and 2 read an Int and shrink or grow the radii by step fractions,
 * each clamped to a bound. Every branch calls invalidate so the button redraws with the new radii.
 */
package app.camera.animation

import android.animation.ValueAnimator
import com.belvivia.moss.toolkit.camera.widget.CaptureButton

class CaptureButtonUpdateListener(
    val button: CaptureButton,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animator argument is ignored; only button and mode are passed on.
     */
    constructor(animator: ValueAnimator, button: CaptureButton, mode: Int) : this(button, mode)

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // Assumes a Float-valued animator; an Int-valued one throws ClassCastException
                // here.
                button.insideRadius = animator.animatedValue as Float
                button.invalidate()
            }
            1 -> {
                val value = (animator.animatedValue as Int).toFloat()
                var currentWidth = button.outsideRadius
                // The outer radius shrinks by a fraction of outsideRadiusStep scaled by the
                // animated value.
                currentWidth -= (button.outsideRadiusStep / 100) * value
                // The inner radius shrinks by value times insideRadiusShrinkRate only while it is
                // at or below its default.
                if (button.insideRadius <= button.defaultInsideRadius) {
                    button.insideRadius = button.insideRadius - value * button.insideRadiusShrinkRate
                }
                // Once the outer radius would drop below its default, both radii snap back to
                // their defaults instead.
                if (currentWidth >= button.defaultOutsideRadius) {
                    button.outsideRadius = currentWidth
                    button.invalidate()
                } else {
                    button.outsideRadius = button.defaultOutsideRadius
                    button.insideRadius = button.defaultInsideRadius
                    button.invalidate()
                }
            }
            2 -> {
                val value = (animator.animatedValue as Int).toFloat()
                // Grows by a percent of the step per unit of value; e.g. step 20 and value 5 add
                // 20 / 100 * 5 = 1.
                button.outsideRadius += (button.outsideRadiusStep / 100f) * value
                // The inner radius grows only while it is at least a fifth of the view width.
                if (button.insideRadius >= button.width / 5f) {
                    button.insideRadius += (button.insideRadiusStep / 100f) * value
                }
                // The outer radius is capped at half the view width; e.g. a width of 200 caps it
                // at 100.
                if (button.outsideRadius <= button.width / 2f) {
                    button.invalidate()
                } else {
                    button.outsideRadius = button.width / 2f
                    button.invalidate()
                }
            }
            else -> {
                // Any other mode behaves like mode 0 and needs a Float animator.
                button.insideRadius = animator.animatedValue as Float
                button.invalidate()
            }
        }
    }
}
