// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit

import android.webkit.WebSettings

/** Settings adapter for the features reached through the WebView provider; there is none here, so its calls do nothing. */
class WebSettingsAdapter(val settings: WebSettings) {
    /** Algorithmic darkening. */
    fun setAlgorithmicDarkeningAllowed() {
    }

    /** Force-dark strategy. */
    fun setForceDarkStrategy() {
    }

    companion object {
        @JvmStatic
        fun getAdapter(settings: WebSettings): WebSettingsAdapter = WebSettingsAdapter(settings)
    }
}
