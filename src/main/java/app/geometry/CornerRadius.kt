package app.geometry


/**
 * A radius for either circular or elliptical (oval) shapes.
 */
@kotlin.jvm.JvmInline
value class CornerRadius(@PublishedApi internal val packedValue: Long) {
    /**
     * The x radius
     */
    inline val x: Float
        get() = packedValue.unpackFloat1

    /**
     * The y radius
     */
    inline val y: Float
        get() = packedValue.unpackFloat2

    override fun toString(): String {
        // This is float equality, so 0.0 and -0.0 print as circular, while NaN radii never compare
        // equal and print as elliptical.
        return if (x == y) {
            "CornerRadius.circular(${formatFloat(x)})"
        } else {
            "CornerRadius.elliptical(${formatFloat(x)}, ${formatFloat(y)})"
        }
    }

    companion object {
        /**
         * A corner radius where both axes are 0
         */
        val Zero = CornerRadius(0.0f, 0.0f)
    }
}

/**
 * Creates a [CornerRadius] from its x and y radii.
 */
fun CornerRadius(x: Float, y: Float): CornerRadius =
    CornerRadius((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
