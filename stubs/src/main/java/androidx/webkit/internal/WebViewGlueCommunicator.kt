// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit.internal

import android.webkit.WebView
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import java.lang.reflect.InvocationHandler

/** Factory of the WebView provider's adapters; there is no provider, so each adapter drops what it is given. */
class WebViewGlueCommunicator {
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface = object : WebViewProviderBoundaryInterface {
        override fun setWebViewNavigationClient(client: InvocationHandler?) {
        }
    }

    companion object {
        private val factory = WebViewGlueCommunicator()

        @JvmStatic
        fun getFactory(): WebViewGlueCommunicator = factory
    }
}
