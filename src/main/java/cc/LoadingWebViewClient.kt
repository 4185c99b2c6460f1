/*
 * Drives one loading view from page load callbacks: it is shown when a page starts loading and
 * hidden when it finishes.
 */
package cc

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.show

/**
 * Shows the loading view while a page loads.
 */
class LoadingWebViewClient(private val loading: View) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        loading.show()
    }

    /**
     * No error callback is overridden, so only onPageFinished hides the view.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loading.hide()
    }
}
