// Stand-in for the product-analytics SDK (analytics service: plain stand-in): only the members this app calls.
package com.brimelio

/** Analytics client. */
class f_2 {
    companion object D {
        /** Reloads the feature flags, then calls [onLoaded]; this build has none to load. */
        @JvmStatic
        fun s(onLoaded: w_2?) {
            onLoaded?.a()
        }
    }
}
