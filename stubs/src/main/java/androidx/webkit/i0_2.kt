// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit

import android.webkit.WebSettings

/** Settings adapter for the features reached through the WebView provider; there is none here, so its calls do nothing. */
class i0_2(val settings: WebSettings) {
    /** Algorithmic darkening. */
    fun a() {
    }

    /** Force-dark strategy. */
    fun c() {
    }

    companion object {
        @JvmStatic
        fun a(settings: WebSettings): i0_2 = i0_2(settings)
    }
}
