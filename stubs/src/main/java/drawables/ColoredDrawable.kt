// Stand-in for SmartRefreshLayout (not on Maven Central): only the members this app calls.
package drawables

import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** A drawable painted with one [paint]. */
abstract class ColoredDrawable : Drawable() {
    @JvmField
    val paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = 0xffaaaaaa.toInt()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
