// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit.internal

import androidx.webkit.WebNavigationClient

/** Hands navigation callbacks to the app's listener. */
class WebNavigationClientAdapter {
    @JvmField
    var mWebNavigationClient: WebNavigationClient? = null
}
