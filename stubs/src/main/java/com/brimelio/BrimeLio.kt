// Stand-in for the BrimeLio product-analytics SDK (not on Maven Central): only the members this app calls.
package com.brimelio

import android.util.Log

/** Analytics entry point: events are written to the log; no remote feature flags are served. */
object BrimeLio {
    private const val TAG = "BrimeLio"

    /** Records one event with its properties. */
    @JvmStatic
    fun capture(event: String, properties: Map<String, Any>? = null) {
        Log.d(TAG, "capture $event ${properties ?: emptyMap<String, Any>()}")
    }

    /** Payload of the remote flag [key]; none are served, so callers use their defaults. */
    @JvmStatic
    fun b(key: String): Any? = null

    /** Forgets the identified user (on sign-out). */
    @JvmStatic
    fun a() {
        Log.d(TAG, "reset")
    }
}
