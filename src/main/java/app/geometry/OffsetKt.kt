package app.geometry

/**
 * Packs [f1] and [f2] and returns as [Long].
 */
fun pack(
    f1: Float,
    f2: Float
): Long {
    // The first float goes in the high 32 bits. Masking the second stops a negative raw value, for
    // example that of -1f, from sign-extending over them.
    return (f1.toRawBits().toLong() shl 32) or (f2.toRawBits().toLong() and 0xffffffffL)
}


/**
 * Returns true if both packed components are finite.
 */
val Long.isFinitePacked: Boolean
    get() {
        // a half becomes zero exactly when all its exponent bits are set (infinite or NaN)
        val bits = (this and 0x7f8000007f800000L) xor 0x7f8000007f800000L
        // The result is true only when neither half became zero in the step above.
        return (bits.inv() and (bits - 4294967297L) and -9223372034707292160L) == 0L
    }

/**
 * Returns true unless both components hold the NaN of the unspecified value.
 */
val Long.isSpecified: Boolean
    get() {
        // The mask clears both sign bits, so the sign of either component is ignored.
        return (this and 0x7fffffff7fffffffL) != 9205357640488583168L
    }

/**
 * Returns true if both components hold the NaN of the unspecified value.
 */
val Long.isNaNPacked: Boolean
    get() {
        // This is the exact negation of isSpecified.
        return (this and 0x7fffffff7fffffffL) == 9205357640488583168L
    }

/**
 * Perform linear interpolation between the two packed offsets, [startPacked],
 * and [stopPacked] at the given [fraction]. [fraction] = 0.0 will map
 * to [startPacked], [fraction] = 1.0 to [stopPacked], and other values
 * in between to their corresponding positions between the two
 * points.
 *
 * @param startPacked the vector to return when [fraction] is 0.0
 * @param stopPacked the vector to return when [fraction] is 1.0
 * @param fraction the proportion between [startPacked] and [stopPacked]
 */
fun lerp(
    startPacked: Long,
    stopPacked: Long,
    fraction: Float
): Long {
    // Each component is interpolated separately. A fraction outside 0..1 extrapolates past the
    // endpoints instead of clamping.
    return pack(
        (1 - fraction) * startPacked.unpackFloat1 + fraction * stopPacked.unpackFloat1,
        (1 - fraction) * startPacked.unpackFloat2 + fraction * stopPacked.unpackFloat2
    )
}
