package cc

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.belvivia.moss.toolkit.web.WebFragment
import com.belvivia.moss.toolkit.web.WebPageClient

/**
 * Chrome client of a WebFragment: the page title goes to the toolbar, and a page that opens a new
 * window gets a throwaway WebView whose first load is moved to a new web screen.
 */
class FragmentChromeClient(val fragment: WebFragment) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        if (!title.isNullOrEmpty()) {
            fragment.binding.toolbar.setTitle(title)
        }
    }

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        val context = view?.context ?: return false
        val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
        val newWindow = WebView(context)
        newWindow.webViewClient = WebPageClient(this)
        transport.webView = newWindow
        resultMsg.sendToTarget()
        return true
    }
}
