/*
 * Turns URLs inside content into highlighted, clickable spans that open a browser. The activity is
 * reached only through a WeakReference, so the spans do not keep it alive.
 */
package com.belvivia.moss.home.model

import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import orzs.faawt.ckj_20260322175801.R
import com.drake.spannable.span.HighlightSpan
import com.belvivia.moss.moments.util.SpanClickHandler
import com.belvivia.moss.moments.util.TextLinkFunction
import browser.BrowserUtils
import java.lang.ref.WeakReference
import kotlinx.parcelize.Parcelize
import app.ids.replaceMatches

@Parcelize
data class TeamMixedTextData(val content: String): Parcelable {

    fun getRichMessage(weakActivity: WeakReference<AppCompatActivity>): CharSequence {
        return content.replaceMatches(Regex("(https?://|www.)(?:[a-zA-Z]|[0-9]|[$-_@.&+]|[!*'(),]|%[0-9a-fA-F][0-9a-fA-F])+(?:#[a-zA-Z0-9_-]*)?(?<![.,;'<>()\\[\\]])"), TextLinkFunction(weakActivity, 1))

    }



    companion object {
        fun createRichTextSpan(weakActivity:WeakReference<AppCompatActivity>, it: MatchResult): Any {
            val url = it.value
            // The colour is null if the activity has already been collected.
            return HighlightSpan(
                weakActivity.get()?.getColor(R.color.friend_color3),
                onClick = SpanClickHandler(weakActivity,url, 1)
            )
        }

        fun onRichTextClick(weakActivity: WeakReference<AppCompatActivity>, url:String, view: View) {
            weakActivity.get()?.let {
                BrowserUtils.openLink(it, url)
            }
        }
    }
}
