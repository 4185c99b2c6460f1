// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit

import android.webkit.WebSettings

/** WebSettings calls routed to the platform. */
object WebSettingsCompat {
    const val FORCE_DARK_OFF = 0
    const val FORCE_DARK_AUTO = 1
    const val FORCE_DARK_ON = 2

    @JvmStatic
    @Suppress("DEPRECATION")
    fun setForceDark(settings: WebSettings, forceDarkMode: Int) {
        settings.forceDark = forceDarkMode
    }

    @JvmStatic
    fun setAlgorithmicDarkeningAllowed(settings: WebSettings, allow: Boolean) {
        settings.isAlgorithmicDarkeningAllowed = allow
    }

    @JvmStatic
    fun setSafeBrowsingEnabled(settings: WebSettings, enabled: Boolean) {
        settings.safeBrowsingEnabled = enabled
    }
}
