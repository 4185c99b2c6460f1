/*
 * Click span that opens its URL via BrowserUtils and is drawn without an underline.
 */
package app.secretkey

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import browser.BrowserUtils

class UrlClickableSpan(private val fragment: SecretKeyDialogFragment, private val url: String): ClickableSpan() {
    override fun onClick(widget: View) {
        // requireContext throws if the fragment is no longer attached when the link is tapped.
        BrowserUtils.openUrl(fragment.requireContext(), url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false // 去掉下划线
    }
}
