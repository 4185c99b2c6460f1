/*
 * Runs one of three reply actions chosen by kind, using the host's activity to start it. Kind 0
 * opens the comment preview with the reply content and the author name, which falls back to an
 * empty string when null. Kind 1 opens the reply author's profile through the router. Any other
 * kind opens the profile of the user being replied to. Both profiles are found by public key under
 * the contact host's /profile path.
 */
package app.moments

import com.belvivia.moss.base.util.ActivityIntents
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.ui.preview.CommentPreviewActivity
import com.xiaojinzi.component.impl.Router

class ReplyActionFunction(private val host: MomentsCache, private val reply: MomentsRealReplyData, private val kind: Int) : () -> Any {
    override fun invoke(): Any { when (kind) {
        0 -> { val ctx = host.activity; val name = reply.authorName ?: ""; val text = reply.content
            val builder = ActivityIntents.Builder(); builder.setTargetClass(ctx, CommentPreviewActivity::class.java)
            val intent = builder.intent; intent.putExtra("authorName", name); intent.putExtra("comment", text)
            ctx.startActivity(intent) }
        1 -> { val activity = host.activity
            Router.with(activity).host("contact").path("/profile").putString("pubkey", reply.authorPubkey).forward() }
        else -> { val activity = host.activity
            Router.with(activity).host("contact").path("/profile").putString("pubkey", reply.replyToPubkey).forward() }
    }
        return Unit }
}
