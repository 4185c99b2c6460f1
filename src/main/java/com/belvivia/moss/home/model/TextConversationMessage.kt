/*
 * Message whose plaintext becomes link-highlighted text. It uses the same URL rule as
 * TeamMixedTextData, but every handler here gets flag 2 instead of 1.
 */
package com.belvivia.moss.home.model

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import orzs.faawt.ckj_20260322175801.R
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.moments.util.SpanClickHandler
import com.belvivia.moss.moments.util.TextLinkFunction
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import browser.BrowserUtils
import java.lang.ref.WeakReference
import app.ids.replaceMatches

open class TextConversationMessage(override var isSelf: Boolean, override var conversation: ConversationItemDto): IConversationMessage(isSelf, conversation) {

    fun getRichMessage(weakActivity: WeakReference<AppCompatActivity>): CharSequence {
        // A null plaintext yields an empty string rather than null; otherwise each URL match is
        // replaced with what TextLinkFunction returns.
        return conversation.plaintext?.replaceMatches(Regex("(https?://|www.)(?:[a-zA-Z]|[0-9]|[$-_@.&+]|[!*'(),]|%[0-9a-fA-F][0-9a-fA-F])+(?:#[a-zA-Z0-9_-]*)?(?<![.,;'<>()\\[\\]])"), TextLinkFunction(weakActivity, 2)) ?: ""

    }



    companion object {
        fun createRichTextSpan(weakActivity:WeakReference<AppCompatActivity>, it: MatchResult): Any {
            val url = it.value
            // The highlight colour comes from friend_color3; if the activity is already gone, the
            // colour argument is null.
            return HighlightSpan(
                weakActivity.get()?.getColor(R.color.friend_color3),
                onClick = SpanClickHandler(weakActivity,url, 2)
            )
        }

        fun onRichTextClick(weakActivity: WeakReference<AppCompatActivity>, url:String, view: View) {
            // Opens the URL only while the activity is still alive; otherwise the click does
            // nothing.
            weakActivity.get()?.let {
                BrowserUtils.openLink(it, url)
            }
        }
    }
}
