/*
 * Unpacks two floats from a Long's high and low 32 bits, and formats a float rounded half-up to a
 * fixed number of decimals.
 */
package app.geometry

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.pow

inline val Long.unpackFloat1: Float
    get() {
        return Float.fromBits((this shr 32).toInt())
    }

inline val Long.unpackFloat2: Float
    get() {
        return Float.fromBits((this and 0xffffffffL).toInt())
    }

/**
 * Formats [float] with [decimals] digits after the decimal point.
 */
fun formatFloat(float: Float, decimals: Int = 1) : String {
    return if (float.isNaN()) {
        "NaN"
    } else if (float.isInfinite()) {
        if (float < 0.0f) "-Infinity" else "Infinity"
    } else {
        val magnitude = max(decimals, 0)
        val multiplier = 10.0f.pow(magnitude.toFloat())
        val multiplied = float * multiplier
        val initial = floor(multiplied).toInt()
        // Halves round toward positive infinity: 1.25 gives 12.5, floor 12, so 13 and "1.3"; -1.25
        // gives floor -13, so -12 and "-1.2".
        val rounded = if (multiplied - initial >= 0.5f) initial + 1 else initial
        val result = rounded / multiplier
        // With decimals at 0 or below, the Int form drops the ".0".
        if (magnitude > 0) result.toString() else result.toInt().toString()
    }
}
