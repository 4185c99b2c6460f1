package cc

import android.view.View
import com.belvivia.moss.toolkit.web.WebFragment

/**
 * Toolbar actions of a WebFragment: 0 (back) goes back in the page history or closes the screen,
 * 1 (close) closes the screen.
 */
class WebToolbarAction(private val fragment: WebFragment, private val action: Int) : () -> Unit, (View) -> Unit {

    override fun invoke() {
        val webView = fragment.binding.webView
        if (action == 0 && webView.canGoBack()) {
            webView.goBack()
        } else {
            fragment.activity?.finish()
        }
    }

    override fun invoke(view: View) = invoke()
}
