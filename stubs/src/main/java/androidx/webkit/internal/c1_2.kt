// Stand-in for androidx.webkit (not on Maven Central): only the members this app calls.
package androidx.webkit.internal

import android.webkit.WebView
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import java.lang.reflect.InvocationHandler

/** Factory of the WebView provider's adapters; there is no provider, so each adapter drops what it is given. */
class c1_2 {
    fun createWebView(webView: WebView): WebViewProviderBoundaryInterface = object : WebViewProviderBoundaryInterface {
        override fun setWebViewNavigationClient(client: InvocationHandler?) {
        }
    }

    companion object {
        private val factory = c1_2()

        @JvmStatic
        fun c(): c1_2 = factory
    }
}
