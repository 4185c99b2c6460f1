// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit

import android.webkit.WebView
import androidx.webkit.internal.WebViewProviderAdapter
import java.util.WeakHashMap

/** Cache of provider adapters per WebView. */
object WebViewCompat {
    /** Whether adapters are cached. */
    @JvmField
    var sShouldCacheProvider: Boolean = true

    @JvmField
    val sProviderAdapterCache: MutableMap<WebView, WebViewProviderAdapter> = WeakHashMap()
}
