/*
 * Click callback for text spans. Kind 0 opens the text as a URL in a browser, and kind 1 and every
 * other kind hand the text and clicked view to the TeamMixedTextData or TextConversationMessage
 * handlers.
 */
package com.belvivia.moss.moments.util

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import browser.BrowserUtils
import com.belvivia.moss.home.model.TeamMixedTextData
import com.belvivia.moss.home.model.TextConversationMessage
import java.lang.ref.WeakReference

class SpanClickHandler(
    private val reference: WeakReference<AppCompatActivity>,
    private val text: String,
    private val kind: Int
) : Function1<View, Unit> {

    override operator fun invoke(v: View) {
        when (kind) {
            0 -> {
                // If the activity has been collected, the click does nothing.
                val activity = reference.get()
                if (activity != null) BrowserUtils.openUrl(activity, text)
            }
            1 -> TeamMixedTextData.onRichTextClick(reference, text, v)
            else -> TextConversationMessage.onRichTextClick(reference, text, v)
        }
    }
}
