package cc

import androidx.activity.OnBackPressedCallback
import com.belvivia.moss.toolkit.web.WebActivity

/**
 * Back on the web screen goes back in the page history first and closes the screen at its start.
 */
class BackPressedCallback(private val activity: WebActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val webView = activity.webFragment?.binding?.webView
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else {
            activity.finish()
        }
    }
}
