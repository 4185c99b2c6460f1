/*
 * Chrome client for a web fragment that opens pop-up windows in a newly created WebView and shows
 * page titles in the fragment's toolbar.
 */
package app.web

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.belvivia.moss.toolkit.web.WebFragment
import com.belvivia.moss.toolkit.web.WebPageClient

internal class WebChromeHandler(
    private val host: WebFragment
) : WebChromeClient() {

    /**
     * Builds the pop-up WebView with the same JavaScript, storage and multi-window settings as a
     * normal page.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val context = view.context
        val popWebView = WebView(context)
        popWebView.settings.apply {
            safeBrowsingEnabled
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            popWebView.webViewClient = WebPageClient(cc.FragmentChromeClient(host))
        }
        (resultMsg?.obj as WebView.WebViewTransport).webView = popWebView
        resultMsg!!.sendToTarget()
        return true
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // Null titles are skipped, so the toolbar keeps its previous title.
        if (title != null) {
            host.binding.toolbar.setTitle(title)
        }
    }
}
