package com.belvivia.moss.moments

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsLikesData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.moments.ui.preview.CommentPreviewActivity
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import kotlinx.coroutines.runBlocking
import moments.repository.MomentsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class MomentsDetailsTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun theDetailShowsThePostWithItsCommentsAndLikes() {
        val friend = KeyUtils.generateKeys()
        val myKeys = KeyUtils.generateKeys()
        MomentsKit.signIn(myKeys)
        val post = MomentsKit.post("look at this")
        MomentsKit.signIn(friend)
        MomentsKit.comment(post.postId, "wow")
        runBlocking {
            val like = com.belvivia.moss.moments.util.MomentsUtil.createMomentsRequest(post.postId, null, 3003, null, null)!!
            MomentsRepository.apiService.interactionsMomentsPost(post.postId, like, "1")
        }
        MomentsKit.signIn(myKeys)

        val intent = Intent(RuntimeEnvironment.getApplication(), MomentsDetailsActivity::class.java).putExtra("postId", post.postId)
        val details = Robolectric.buildActivity(MomentsDetailsActivity::class.java, intent).setup().get()
        val list = details.findViewById<RecyclerView>(R.id.rvMoments)
        MomentsKit.waitFor("the detail shows the post, its comment and its like") {
            val models = MomentsKit.models(list)
            models.any { it is MomentsContentData && it.content == "look at this" } &&
                models.any { it is MomentsRealReplyData && it.content == "wow" } &&
                models.any { it is MomentsLikesData && it.likes.single().authorPubkey == friend.pubkey }
        }
    }

    @Test
    fun aLongCommentOpensInFull() {
        val long = "a long comment ".repeat(40)
        val intent = Intent(RuntimeEnvironment.getApplication(), CommentPreviewActivity::class.java)
            .putExtra("authorName", "Bob").putExtra("comment", long)
        val preview = Robolectric.buildActivity(CommentPreviewActivity::class.java, intent).setup().get()
        assertEquals(long, preview.findViewById<TextView>(R.id.commentText).text.toString())
        assertTrue(!preview.isFinishing)
    }
}
