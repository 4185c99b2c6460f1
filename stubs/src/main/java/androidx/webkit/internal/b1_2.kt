// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit.internal

/** Feature flags of the WebView provider; with no provider none is supported. */
class b1_2(val name: String) {
    fun d(): Boolean = false

    companion object {
        @JvmField val h = b1_2("ALGORITHMIC_DARKENING")
        @JvmField val k = b1_2("FORCE_DARK_STRATEGY")
        @JvmField val m = b1_2("WEB_VIEW_NAVIGATION_CLIENT_BASIC_USAGE")
        @JvmField val n = b1_2("WEB_VIEW_PROVIDER_ADAPTER_CACHE")

        @JvmStatic
        fun a(): UnsupportedOperationException =
            UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
    }
}
