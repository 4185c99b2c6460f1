// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit.internal

/** Feature flags of the WebView provider; with no provider none is supported. */
class WebViewFeatureInternal(val name: String) {
    fun isSupportedByWebView(): Boolean = false

    companion object {
        @JvmField val ALGORITHMIC_DARKENING = WebViewFeatureInternal("ALGORITHMIC_DARKENING")
        @JvmField val FORCE_DARK_STRATEGY = WebViewFeatureInternal("FORCE_DARK_STRATEGY")
        @JvmField val NAVIGATION_CALLBACK_BASIC = WebViewFeatureInternal("WEB_VIEW_NAVIGATION_CLIENT_BASIC_USAGE")
        @JvmField val CACHE_PROVIDER = WebViewFeatureInternal("WEB_VIEW_PROVIDER_ADAPTER_CACHE")

        @JvmStatic
        fun getUnsupportedOperationException(): UnsupportedOperationException =
            UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK")
    }
}
