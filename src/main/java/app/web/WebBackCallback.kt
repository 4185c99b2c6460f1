/*
 * Back handler, enabled from creation, that walks back through the web page history and finishes
 * the activity when none remains.
 */
package app.web

import androidx.activity.OnBackPressedCallback
import com.belvivia.moss.toolkit.web.WebActivity

class WebBackCallback(private val activity: WebActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.webFragment?.let { fragment ->
            if (fragment.binding.webView.canGoBack()) {
                fragment.binding.webView.goBack()
            } else {
                activity.finish()
            }
        }
    }
}
