// Stand-in for the product-analytics SDK (analytics service: plain stand-in): only the members this app calls.
package com.brimelio

/** Analytics entry point; this build sends nothing and has no remote feature flags. */
object BrimeLio {
    /** Forgets the identified user. */
    @JvmStatic
    fun reset() {
    }

    /** The remote payload of feature flag [key]; none in this build. */
    @JvmStatic
    fun getFeatureFlagPayload(key: String): Any? = null

    /** Reloads the feature flags, then calls [onFeatureFlags]; this build has none to load. */
    @JvmStatic
    fun reloadFeatureFlags(onFeatureFlags: BrimeLioOnFeatureFlags?) {
        onFeatureFlags?.loaded()
    }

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
