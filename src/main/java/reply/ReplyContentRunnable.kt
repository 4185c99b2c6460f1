package reply

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import com.belvivia.moss.base.util.MomentsLinkSpan
import com.belvivia.moss.base.util.SecondaryLinkSpan
import com.belvivia.moss.base.util.TapOnlyLinkMovementMethod
import com.belvivia.moss.moments.widget.MomentsReplyTextView
import com.belvivia.moss.sdk.model.getStr
import orzs.faawt.ckj_20260322175801.R

/**
 * Sets the text of a reply row on the post detail page once the view is laid out: "reply-verb
 * target: text" when the reply answers someone, else the text alone. The target's name opens
 * [onNameClick], the rest [onContentClick].
 */
class ReplyContentRunnable(
    private val replyToName: String?,
    private val content: String?,
    private val textView: MomentsReplyTextView,
    private val onNameClick: () -> Unit,
    private val onContentClick: () -> Unit,
) : Runnable {

    override fun run() {
        val body = content ?: ""
        val builder: SpannableString
        if (!replyToName.isNullOrBlank()) {
            val verb = getStr(R.string.moments_feed_post_comment_reply_verb) + " "
            val nameEnd = verb.length + replyToName.length
            builder = SpannableString(verb + replyToName + ": " + body)
            builder.setSpan(MomentsLinkSpan(onNameClick, textView), verb.length, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(SecondaryLinkSpan(onContentClick, textView), nameEnd, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            builder = SpannableString(body)
            builder.setSpan(SecondaryLinkSpan(onContentClick, textView), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.movementMethod = TapOnlyLinkMovementMethod()
        textView.highlightColor = Color.TRANSPARENT
        textView.text = builder
    }
}
