/*
 * Hides the optional loading view once a page finishes loading; with no view given, nothing
 * happens.
 */
package app.web

import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.widget.LoadingView

class WebPageFinishedClient(private val loadingView: LoadingView?) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingView?.hide()
    }
}
