package app.geometry

import kotlin.math.max
import kotlin.math.min

/**
 * An immutable, 2D, axis-aligned, floating-point rectangle whose coordinates
 * are relative to a given origin.
 */
class Rect(
    /**
     * The offset of the left edge of this rectangle from the x axis.
     */
    val left: Float,

    /**
     * The offset of the top edge of this rectangle from the y axis.
     */
    val top: Float,

    /**
     * The offset of the right edge of this rectangle from the x axis.
     */
    val right: Float,

    /**
     * The offset of the bottom edge of this rectangle from the y axis.
     */
    val bottom: Float,

    ) {


    /**
     * Width is negative when right is less than left; the constructor does not enforce edge order.
     */
    val width: Float
        get() = right - left

    /**
     * Height is negative when bottom is less than top; the constructor does not enforce edge
     * order.
     */
    val height: Float
        get() = bottom - top

    /**
     * Returns a [Size] with [height], and [width] values from this rect.
     */
    fun getSize(): Size = Size(width, height)

    /**
     * Returns a new rectangle translated by the given offset.
     *
     * To translate a rectangle by an [Offset], consider [translateByOffset].
     */
    fun translate(offsetX: Float, offsetY: Float): Rect =
        Rect(this.left + offsetX, this.top + offsetY, this.right + offsetX, this.bottom + offsetY)

    /**
     * Returns a new rectangle translated by the given offset.
     *
     * Note that this returns the same result as [translate].
     */
    fun translateByOffset(offset: Offset): Rect =
        Rect(this.left + offset.x, this.top + offset.y, this.right + offset.x, this.bottom + offset.y)

    /**
     * Whether this rectangle encloses a non-zero area. Negative areas are
     * considered empty.
     */
    fun isEmpty(): Boolean = left >= right || top >= bottom

    /**
     * Whether `other` has a nonzero area of overlap with this rectangle.
     */
    fun overlaps(other: Rect): Boolean {
        // Edges that only touch share no area, so they count as not overlapping.
        if (right <= other.left || other.right <= left)
            return false
        // The same strict test is applied on the vertical axis.
        if (bottom <= other.top || other.bottom <= top)
            return false
        return true
    }

    /**
     * The offset to the intersection point of the top and left edges of this
     * rectangle.
     */
    fun getTopLeft(): Long = pack(left, top)

    /** The offset to the point halfway between the left and right and the top and bottom edges of this rectangle. */
    fun getCenter(): Long = pack(left + width / 2.0f, top + height / 2.0f)

    /**
     * The offset to the point on the bottom edge halfway between the left and
     * right edges of this rectangle.
     */
    fun getBottomCenter(): Long = pack(left + width / 2.0f, bottom)

    /**
     * Whether the point specified by the given offset (which is assumed to be
     * relative to the origin) lies between the left and right and the top and
     * bottom edges of this rectangle.
     *
     * Rectangles include their top and left edges but exclude their bottom and
     * right edges.
     */
    operator fun contains(offset: Offset): Boolean {
        val x = offset.x
        val y = offset.y
        return x >= left && x < right && y >= top && y < bottom
    }

    /**
     * Returns a [Rect] that is the result of intersecting this rectangle with the
     * given [Rect].
     */
    fun intersect(other: Rect): Rect =
        Rect(
            max(left, other.left),
            max(top, other.top),
            min(right, other.right),
            min(bottom, other.bottom)
        )

    /**
     * compareTo treats 0.0 and -0.0 as different and NaN as equal to NaN, which matches
     * Float.hashCode in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Rect) return false

        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false

        return true
    }

    /**
     * Combines the four edges in field order with multiplier 31, consistent with equals.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    /**
     * The output reads as a Rect.fromLTRB call, and each edge is rounded to one decimal.
     */
    override fun toString(): String {
        return "Rect.fromLTRB(${formatFloat(left)}, " +
                "${formatFloat(top)}, ${formatFloat(right)}, " +
                "${formatFloat(bottom)})"
    }


    companion object {
        /**
         * Zero has zero width and height, so isEmpty returns true for it.
         */
        val Zero = Rect(0.0f, 0.0f, 0.0f, 0.0f)

    }
}
