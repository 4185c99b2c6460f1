// Stand-in for the product-analytics SDK (analytics service: plain stand-in): only the members this app calls.
package com.brimelio

/** Told when the feature flags have been loaded. */
interface BrimeLioOnFeatureFlags {
    fun loaded()
}
