package com.belvivia.moss.moments

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class MomentsSquareTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private fun list(activity: MomentsSquareActivity) = activity.findViewById<RecyclerView>(R.id.rvMoments)

    private fun texts(activity: MomentsSquareActivity) =
        MomentsKit.models(list(activity)).filterIsInstance<MomentsContentData>().map { it.content }

    private fun open(source: String? = null): MomentsSquareActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MomentsSquareActivity::class.java)
        source?.let { intent.putExtra("source", it) }
        return Robolectric.buildActivity(MomentsSquareActivity::class.java, intent).setup().get()
    }

    @Test
    fun theFeedShowsPostsNewestFirstRefreshesAndShowsOneUsersFeed() {
        val me = MomentsKit.signIn()
        MomentsKit.post("first")
        MomentsKit.post("second")
        val square = open()
        MomentsKit.waitFor("the feed shows both posts") { texts(square).size == 2 }
        assertEquals(listOf("second", "first"), texts(square))

        MomentsKit.post("third")
        square.refreshSquare()
        MomentsKit.waitFor("the refreshed feed shows the new post") { texts(square).size == 3 }
        assertEquals("third", texts(square)[0])

        val mine = open(me.pubkey)
        MomentsKit.waitFor("my own feed shows my posts") { texts(mine) == listOf("third", "second", "first") }
    }

    @Test
    fun aPostIsLikedAndUnlikedFromTheFeed() {
        MomentsKit.signIn()
        val post = MomentsKit.post("like me")
        val square = open()
        MomentsKit.waitFor("the post shows") { texts(square).isNotEmpty() }

        MomentsKit.rowView(list(square), R.id.ll_moments_likes) { it is MomentsOptionData }.performClick()
        MomentsKit.waitFor("the backend holds the like") { MomentsKit.postOnServer(post.postId)?.likesCount == 1 }
        MomentsKit.waitFor("the post shows as liked") { MomentsKit.models(list(square)).filterIsInstance<MomentsOptionData>().single().isLiked }

        MomentsKit.rowView(list(square), R.id.ll_moments_likes) { it is MomentsOptionData }.performClick()
        MomentsKit.waitFor("the backend drops the like") { MomentsKit.postOnServer(post.postId)?.likesCount == 0 }
    }

    @Test
    fun aCommentAndAReplyToItAreSentFromTheFeed() {
        val me = MomentsKit.signIn()
        val post = MomentsKit.post("comment on me")
        val square = open()
        MomentsKit.waitFor("the post shows") { texts(square).isNotEmpty() }

        MomentsKit.rowView(list(square), R.id.ll_moments_comment) { it is MomentsOptionData }.performClick()
        square.findViewById<EditText>(R.id.etMoments).setText("nice")
        square.findViewById<android.view.View>(R.id.commentsSend).performClick()
        MomentsKit.waitFor("the backend holds the comment") { MomentsKit.postOnServer(post.postId)?.replyList?.size == 1 }
        MomentsKit.waitFor("the comment shows") { MomentsKit.models(list(square)).any { it is MomentsRealReplyData } }

        val comment = MomentsKit.rowView(list(square), R.id.tv_moments_comment) { it is MomentsRealReplyData } as TextView
        val text = comment.text as Spanned
        text.getSpans(0, text.length, ClickableSpan::class.java).last().onClick(comment)
        square.findViewById<EditText>(R.id.etMoments).setText("thanks")
        square.findViewById<android.view.View>(R.id.commentsSend).performClick()
        MomentsKit.waitFor("the backend holds the reply") { MomentsKit.postOnServer(post.postId)?.replyList?.size == 2 }
        assertEquals(me.pubkey, MomentsKit.postOnServer(post.postId)!!.replyList!![1].replyToPubkey)
    }

    @Test
    fun myPostIsDeletedFromTheFeed() {
        MomentsKit.signIn()
        val post = MomentsKit.post("delete me")
        val square = open()
        MomentsKit.waitFor("the post shows") { texts(square).isNotEmpty() }

        MomentsKit.rowView(list(square), R.id.ll_moments_delete) { it is MomentsOptionData }.performClick()
        MomentsKit.confirmDialog(square)
        MomentsKit.waitFor("the post leaves the feed") { texts(square).isEmpty() }
        assertNull(MomentsKit.postOnServer(post.postId))
    }
}
