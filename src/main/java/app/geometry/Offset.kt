package app.geometry

import kotlin.math.sqrt

/**
 * An immutable 2D floating-point offset.
 */
@kotlin.jvm.JvmInline
value class Offset(@PublishedApi internal val packedValue: Long) {

    /** The magnitude of the offset */
    inline val distance: Float
        get() = sqrt(x * x + y * y)

    /** The x component of the offset */
    inline val x: Float
        get() = this.packedValue.unpackFloat1

    /**
     * Creates a copy of this offset but with the given fields replaced with
     * the new values.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Offset = Offset(pack(x, y))

    /** The y component of the offset */
    inline val y: Float
        get() = this.packedValue.unpackFloat2

    /**
     * Whether neither the x nor the y component of the [Offset] is [Float.NaN].
     */
    fun isValid(): Boolean {
        // checks both 32-bit halves at once for a value above the infinity bit pattern
        val bits = packedValue and 0x7fffffff7fffffffL
        return (bits.inv() and (bits - 9187343246269874177L) and -9223372034707292160L) == -9223372034707292160L
    }

    /**
     * Each operator works component by component and repacks, so NaN and infinity carry through by
     * float rules.
     */
    operator fun minus(other: Offset): Offset = Offset(pack(x - other.x, y - other.y))

    operator fun plus(other: Offset): Offset = Offset(pack(x + other.x, y + other.y))

    operator fun times(operand: Float): Offset = Offset(pack(x * operand, y * operand))

    /**
     * Dividing by 0 gives infinite or NaN components instead of throwing.
     */
    operator fun div(operand: Float): Offset = Offset(pack(x / operand, y / operand))

    override fun toString(): String {
        // Only the packed unspecified pattern prints as Offset.Unspecified; any other NaN offset
        // prints its components.
        return if (packedValue.isSpecified) {
            "Offset(${formatFloat(x)}, ${formatFloat(y)})"
        } else {
            "Offset.Unspecified"
        }
    }

    /**
     * The empty companion lets extensions be declared on Offset.Companion.
     */
    companion object
}
