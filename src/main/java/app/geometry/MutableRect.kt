package app.geometry

import kotlin.math.max
import kotlin.math.min

/**
 * Mutable in place: intersect changes this instance instead of returning a new one.
 */
class MutableRect(var left: Float, var top: Float, var right: Float, var bottom: Float) {
    /**
     * Intersects the given bounds (left/top/right/bottom) with this rectangle.
     *
     * If the rectangles do not intersect, the result is empty.
     */
    fun intersect(left: Float, top: Float, right: Float, bottom: Float) {
        // Disjoint bounds leave left above right or top above bottom, which isEmpty then reports.
        this.left = max(left, this.left)
        this.top = max(top, this.top)
        this.right = min(right, this.right)
        this.bottom = min(bottom, this.bottom)
    }

    /**
     * Return true if this rectangle is empty.
     */
    fun isEmpty(): Boolean = (left >= right || top >= bottom)


    override fun toString(): String {
        return "MutableRect(${formatFloat(left)}, ${formatFloat(top)}, " +
                "${formatFloat(right)}, ${formatFloat(bottom)})"
    }
}
