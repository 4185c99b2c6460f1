// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit

import android.webkit.WebView
import androidx.webkit.internal.d1_2
import java.util.WeakHashMap

/** Cache of provider adapters per WebView. */
object p0_2 {
    /** Whether adapters are cached. */
    @JvmField
    var a: Boolean = true

    @JvmField
    val b: MutableMap<WebView, d1_2> = WeakHashMap()
}
