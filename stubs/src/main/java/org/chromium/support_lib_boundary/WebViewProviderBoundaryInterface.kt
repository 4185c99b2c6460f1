// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package org.chromium.support_lib_boundary

import java.lang.reflect.InvocationHandler

/** The WebView provider's side of a WebView. */
interface WebViewProviderBoundaryInterface {
    fun setWebViewNavigationClient(client: InvocationHandler?)
}
