// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit

import android.os.Build

/** Which optional WebView features can be used; only those the platform itself offers are supported. */
object WebViewFeature {
    const val FORCE_DARK = "FORCE_DARK"
    const val FORCE_DARK_STRATEGY = "FORCE_DARK_STRATEGY"
    const val ALGORITHMIC_DARKENING = "ALGORITHMIC_DARKENING"
    const val SAFE_BROWSING_ENABLE = "SAFE_BROWSING_ENABLE"
    const val USER_AGENT_METADATA = "USER_AGENT_METADATA"
    const val WEB_VIEW_NAVIGATION_CLIENT_BASIC_USAGE = "WEB_VIEW_NAVIGATION_CLIENT_BASIC_USAGE"

    @JvmStatic
    fun isFeatureSupported(feature: String): Boolean = when (feature) {
        FORCE_DARK -> Build.VERSION.SDK_INT in 29..32
        ALGORITHMIC_DARKENING -> Build.VERSION.SDK_INT >= 33
        SAFE_BROWSING_ENABLE -> Build.VERSION.SDK_INT >= 26
        else -> false
    }
}
