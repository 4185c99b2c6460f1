// Stand-in for the product-analytics SDK (analytics service: plain stand-in): only the members this app calls.
package com.brimelio

/** Analytics entry point; this build sends nothing and has no remote feature flags. */
object BrimeLio {
    /** Forgets the identified user (reset). */
    @JvmStatic
    fun a() {
    }

    /** The remote payload of feature flag [key]; none in this build. */
    @JvmStatic
    fun b(key: String): Any? = null

    /** Records [event] with [properties]. */
    @JvmStatic
    fun capture(
        event: String,
        distinctId: String? = null,
        properties: Map<String, Any>? = null,
        userProperties: Map<String, Any>? = null
    ) {
    }
}
