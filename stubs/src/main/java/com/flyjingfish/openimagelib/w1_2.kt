// Stand-in for OpenImage (com.flyjingfish.openimagelib, not on Maven Central): only the members this app calls.
package com.flyjingfish.openimagelib

/** Holds the options of the current preview session. */
class w1_2 private constructor() {
    @JvmField
    var a: Any? = null

    companion object {
        private val instance = w1_2()

        @JvmStatic
        fun a(): w1_2 = instance
    }
}
