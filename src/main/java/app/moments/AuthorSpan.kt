/*
 * Makes one author name in a moment's like or reply line clickable, without underline and in the
 * moments text colour. A tap opens that author's profile through the shared MomentsCache. On the
 * last entry with the flag set, it opens the post's details instead.
 */
package app.moments

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.belvivia.moss.moments.model.MomentsRealLikeData
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R

internal class AuthorSpan(
    private val index: Int,
    private val details: ArrayList<MomentsRealLikeData>,
    private val likeUIs: ArrayList<Any?>,
    private val replyFady: Ref.BooleanRef,
    private val cache: MomentsCache,
    private val postId: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // An index outside details is ignored. The last-entry test uses the size of likeUIs, not
        // of details.
        if (index < 0 || index >= details.size) return
        if (index == likeUIs.size - 1) {
            if (replyFady.element) {
                cache.openDetails(postId)
            } else {
                cache.openProfile(details[index].authorPubkey)
            }
        } else {
            cache.openProfile(details[index].authorPubkey)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(cache.activity, R.color.text_color_moments)
        ds.isUnderlineText = false
    }
}
