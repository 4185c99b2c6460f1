package com.brimelio.android

/**
 * Yields no value, but requires the replay config to be set
 */
internal class b_2(val e: d_2) : () -> Double? {

    /**
     * Throws NullPointerException when annotations3.Q is null; otherwise always returns null.
     */
    override fun invoke(): Double? {
        annotations3.Q!!
        return null
    }
}
