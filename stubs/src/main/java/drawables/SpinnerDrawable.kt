// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package drawables

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.view.animation.LinearInterpolator

/** A turning ring of twelve spokes, as loading indicator. */
class SpinnerDrawable : ColoredDrawable(), Animatable, ValueAnimator.AnimatorUpdateListener {
    private var step = 0
    private val animator = ValueAnimator.ofInt(30, 3600).apply {
        duration = 10000
        interpolator = LinearInterpolator()
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        step = (animation.animatedValue as Int) / 30
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        val radius = minOf(width, height) / 2f
        val spokeWidth = radius / 6f
        val save = canvas.save()
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY())
        canvas.rotate(step * 30f)
        val alpha = paint.alpha
        for (i in 0 until 12) {
            paint.alpha = 255 * (i + 5) / 17
            canvas.drawRoundRect(
                -spokeWidth / 2f, -radius, spokeWidth / 2f, -radius / 2f,
                spokeWidth / 2f, spokeWidth / 2f, paint
            )
            canvas.rotate(30f)
        }
        paint.alpha = alpha
        canvas.restoreToCount(save)
    }

    override fun start() {
        if (!animator.isRunning) {
            animator.addUpdateListener(this)
            animator.start()
        }
    }

    override fun stop() {
        if (animator.isRunning) {
            animator.removeAllUpdateListeners()
            animator.end()
        }
    }

    override fun isRunning(): Boolean = animator.isRunning
}
