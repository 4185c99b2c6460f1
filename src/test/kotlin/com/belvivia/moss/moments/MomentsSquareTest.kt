/*
 * Drives the moments square feed end to end under Robolectric. Posts, photos and comments are
 * first created on the local backend through MomentsKit, often by switching the signed-in user
 * between two keys. The tests then open MomentsSquareActivity, wait for its rows and tap views in
 * them. Each result is checked three ways: the started activity's intent, the row models, or the
 * backend's copy read back through postOnServer. Taps on the same list within 500 ms are spaced by
 * sleeps, since the list takes only one tap in that time.
 */
package com.belvivia.moss.moments

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.contact.ProfileActivity
import com.belvivia.moss.media_preview.PreviewActivity
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsImageData
import com.belvivia.moss.moments.model.MomentsMultipleImagesData
import com.belvivia.moss.moments.model.MomentsUserData
import com.belvivia.moss.moments.ui.moments.details.MomentsDetailsActivity
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.model.MomentsRealReplyData
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.moments.ui.preview.CommentPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MomentsSquareTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /**
     * The feed's RecyclerView, whose BindingAdapter models are the rows that AppFlow.rows and
     * MomentsKit read.
     */
    private fun list(activity: MomentsSquareActivity) = activity.findViewById<RecyclerView>(R.id.rvMoments)

    /**
     * The text of each content row in the order the feed shows them, so order checks compare
     * directly against it.
     */
    private fun texts(activity: MomentsSquareActivity) =
        AppFlow.rows(list(activity)).filterIsInstance<MomentsContentData>().map { it.content }

    /** Scrolls the feed, laid out at the screen's size, to the row whose model matches, as a user swipes to it, and taps its view [id] where it shows. */
    private fun open(source: String? = null): MomentsSquareActivity {
        // Without a source extra the screen opens the general feed; with a pubkey as source it
        // shows that user's feed.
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
        // Waiting for both posts first keeps the order check from running on a half-loaded list.
        MomentsKit.waitFor("the feed shows both posts") { texts(square).size == 2 }
        assertEquals(listOf("second", "first"), texts(square))

        MomentsKit.post("third")
        // A post made after opening appears only after refreshSquare, and it then goes to the top.
        square.refreshSquare()
        MomentsKit.waitFor("the refreshed feed shows the new post") { texts(square).size == 3 }
        assertEquals("third", texts(square)[0])

        val mine = open(me.pubkey)
        MomentsKit.waitFor("my own feed shows my posts") { texts(mine) == listOf("third", "second", "first") }
        // My own feed's bar shows its back, camera and interactions icons; back closes the feed.
        val icons = listOf(R.id.ivMomentsBack, R.id.ivMomentsCamera, R.id.ivMomentsInteractive).map { mine.findViewById<ImageView>(it) }
        AppFlow.tap(icons[0])
        // The back tap only marks the activity as finishing, so its bar icons are still laid out
        // and can be checked.
        assertEquals(listOf(true, true, true), icons.map { it.isShown && it.drawable != null })
        assertTrue(mine.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onlyALongPostShowsItsExpandToggleAndTheFeedShowsItsTitleWithTheSendButtonInTheCommentBar() {
        MomentsKit.signIn()
        MomentsKit.post("one line")
        // Thirty short lines make the post tall enough to need the expand toggle.
        val long = (1..30).joinToString("\n") { "line $it of a long post" }
        MomentsKit.post(long)
        val square = open()
        MomentsKit.waitFor("the feed shows both posts") { texts(square).size == 2 }
        val rows = AppFlow.rows(list(square)).filterIsInstance<MomentsContentData>()
        // Laying the row out makes the feed measure the text; isNeedExpanded stays null until it
        // has done so.
        val short = MomentsKit.rowView(list(square), R.id.root_moments_content) { it === rows.single { r -> r.content == "one line" } }
        MomentsKit.waitFor("the short post is measured") { rows.single { it.content == "one line" }.isNeedExpanded != null }
        MomentsKit.layOut(list(square).rootView)
        // The short row's only text is the post itself, so no toggle label shows.
        assertEquals(listOf("one line"), AppFlow.texts(short))

        val longRow = rows.single { it.content == long }
        MomentsKit.rowView(list(square), R.id.root_moments_content) { it === longRow }
        MomentsKit.waitFor("the long post is measured") { longRow.isNeedExpanded != null }
        // The toggle is fetched again after each layout, since the view holder can be rebound.
        val toggle = MomentsKit.rowView(list(square), R.id.tv_moments_content_collapsed) { it === longRow } as TextView
        assertTrue(toggle.isShown)
        assertEquals(getStr(R.string.moments_feed_post_text_expand_btn), toggle.text.toString())
        MomentsKit.tapRow(list(square), R.id.tv_moments_content_collapsed) { it === longRow }
        val collapse = MomentsKit.rowView(list(square), R.id.tv_moments_content_collapsed) { it === longRow } as TextView
        // After one tap the same toggle reads as the collapse label.
        assertEquals(getStr(R.string.moments_feed_post_text_collapse_btn), collapse.text.toString())

        // The screen's title is its name; the send button belongs to the comment bar, shown with the keyboard.
        assertEquals(getStr(R.string.moments_title_generic), square.findViewById<TextView>(R.id.tvMomentsTitle).text.toString())
        val words = AppFlow.texts(square)
        // Neither a "Toolbar" label nor the send label is among the screen's texts; the send
        // button exists only inside the hidden comment bar.
        assertFalse(words.toString(), "Toolbar" in words || getStr(R.string.universal_send_button) in words)
        val send = square.findViewById<TextView>(R.id.commentsSend)
        assertEquals(getStr(R.string.universal_send_button), send.text.toString())
        // Walks up the send button's parents to show that it sits inside flMomentsInput.
        assertTrue(generateSequence(send.parent) { it.parent }.any { it === square.findViewById<android.view.View>(R.id.flMomentsInput) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongCommentIsCutWithAMoreThatOpensItInFull() {
        val friend = KeyUtils.generateKeys()
        // The friend signs in once first, so both users have signed in before the post exists.
        MomentsKit.signIn(friend)
        val myKeys = KeyUtils.generateKeys()
        MomentsKit.signIn(myKeys)
        val post = MomentsKit.post("a short post")
        MomentsKit.signIn(friend)
        // Forty repeats make a 599-character comment, long enough to be cut in the feed.
        val long = "a long comment ".repeat(40).trim()
        MomentsKit.comment(post.postId, long)
        MomentsKit.signIn(myKeys)
        val square = open()
        MomentsKit.waitFor("the comment shows") { AppFlow.rows(list(square)).any { it is MomentsRealReplyData } }

        val comment = MomentsKit.rowView(list(square), R.id.tv_moments_comment) { it is MomentsRealReplyData } as TextView
        // The cut comment ends with the detail page title string as its link, and it is shorter
        // than the full text.
        assertTrue(comment.text.toString(), comment.text.endsWith(getStr(R.string.moments_detail_page_title)))
        assertTrue(comment.text.length < long.length)
        // The last clickable span is that trailing link, and tapping it opens the full comment.
        tapComment(square, long)
        val intent = shadowOf(square).nextStartedActivity
        assertEquals(CommentPreviewActivity::class.java.name, intent.component?.className)
        val preview = Robolectric.buildActivity(CommentPreviewActivity::class.java, intent).setup().get()
        assertEquals(long, preview.findViewById<TextView>(R.id.commentText).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoPostsShowAndTheirPhotoTextAndAuthorOpenThePreviewTheDetailAndTheProfile() {
        MomentsKit.signIn()
        val two = MomentsKit.post("two shots", listOf(MomentsKit.photo("a"), MomentsKit.photo("b")))
        MomentsKit.post("one shot", listOf(MomentsKit.photo("c")))
        val square = open()
        // Two photos give one multiple-images row and one photo gives a single-image row, so the
        // count is two.
        MomentsKit.waitFor("the feed shows both photo posts") { AppFlow.rows(list(square)).count { it is MomentsImageData || it is MomentsMultipleImagesData } == 2 }

        // Laying the row out lets its photo start loading; a tap is made only once it has loaded.
        MomentsKit.rowView(list(square), R.id.iv_moments_single_image) { it is MomentsImageData }
        MomentsKit.waitFor("the photo loads") { AppFlow.rows(list(square)).filterIsInstance<MomentsImageData>().single().isLoadSuccess }
        MomentsKit.tapRow(list(square), R.id.iv_moments_single_image) { it is MomentsImageData }
        assertEquals(PreviewActivity::class.java.name, shadowOf(square).nextStartedActivity.component?.className)

        MomentsKit.rowView(list(square), R.id.iv_moments_image_second) { it is MomentsMultipleImagesData }
        Thread.sleep(500) // the list takes one tap per 500 ms
        // Tapping the text of the two-photo post opens its details page, which is passed the post
        // id.
        MomentsKit.tapRow(list(square), R.id.tv_moments_content) { it is MomentsContentData && it.content == "two shots" }
        val details = shadowOf(square).nextStartedActivity
        assertEquals(MomentsDetailsActivity::class.java.name, details.component?.className)
        assertEquals(two.postId, details.getStringExtra("postId"))

        val time = MomentsKit.rowView(list(square), R.id.tvTime) { it is MomentsUserData } as TextView
        // A time showing 1970 would mean the post's timestamp was read as zero.
        assertFalse(time.text.toString(), time.text.contains("1970"))
        Thread.sleep(500)
        MomentsKit.tapRow(list(square), R.id.tv_moments_name) { it is MomentsUserData }
        assertEquals(ProfileActivity::class.java.name, shadowOf(square).nextStartedActivity.component?.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhotoAfterOneThatFailedToLoadOpensItselfInThePreview() {
        MomentsKit.signIn()
        MomentsKit.postWithAMissingFirstPhoto()
        val square = open()
        // The third tile, after a photo that failed, must open a preview of the two loaded photos
        // starting at its own.
        MomentsKit.assertTheThirdPhotoOpensItself(square, list(square))
    }

    @Test
    fun aPostIsLikedAndUnlikedFromTheFeed() {
        MomentsKit.signIn()
        val post = MomentsKit.post("like me")
        val square = open()
        MomentsKit.waitFor("the post shows") { texts(square).isNotEmpty() }

        MomentsKit.tapRow(list(square), R.id.ll_moments_likes) { it is MomentsOptionData }
        // The like is checked on the backend first and then on the row, since the row updates on
        // its own.
        MomentsKit.waitFor("the backend holds the like") { MomentsKit.postOnServer(post.postId)?.likesCount == 1 }
        MomentsKit.waitFor("the post shows as liked") { AppFlow.rows(list(square)).filterIsInstance<MomentsOptionData>().single().isLiked }

        Thread.sleep(500) // the list takes one tap per 500 ms
        // A second tap on the same button takes the like back off, and the backend count returns
        // to zero.
        MomentsKit.tapRow(list(square), R.id.ll_moments_likes) { it is MomentsOptionData }
        MomentsKit.waitFor("the backend drops the like") { MomentsKit.postOnServer(post.postId)?.likesCount == 0 }
    }

    private fun tapComment(square: MomentsSquareActivity, content: String) {
        // Finds the reply row by its text, so rows with other comments are skipped.
        val comment = MomentsKit.rowView(list(square), R.id.tv_moments_comment) { it is MomentsRealReplyData && it.content == content } as TextView
        val text = comment.text as Spanned
        // Clicks the span that ends last in the comment text: for a cut comment that is its
        // trailing link, otherwise the comment itself, which opens a reply or the delete sheet.
        text.getSpans(0, text.length, ClickableSpan::class.java).maxBy { text.getSpanEnd(it) }.onClick(comment)
        // The click's effects are posted to the main looper, so idling it runs them before the
        // test checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCommentAndAReplyToAFriendsCommentAreSentFromTheFeed() {
        val friend = KeyUtils.generateKeys()
        MomentsKit.signIn(friend)
        val myKeys = KeyUtils.generateKeys()
        val me = MomentsKit.signIn(myKeys)
        val post = MomentsKit.post("comment on me")
        MomentsKit.signIn(friend)
        MomentsKit.comment(post.postId, "hi from a friend")
        MomentsKit.signIn(myKeys)
        val square = open()
        MomentsKit.waitFor("the post shows with the friend's comment") { AppFlow.rows(list(square)).any { it is MomentsRealReplyData } }

        MomentsKit.tapRow(list(square), R.id.ll_moments_comment) { it is MomentsOptionData }
        // The system's part: the keyboard rising starts its inset animation, whose start shows the comment bar (Robolectric plays none).
        com.belvivia.moss.moments.ui.moments.square.HideInputAction(square)()
        square.findViewById<EditText>(R.id.etMoments).setText("nice")
        AppFlow.tap(square.findViewById(R.id.commentsSend))
        // Two replies means the friend's comment plus mine.
        MomentsKit.waitFor("the backend holds my comment") { MomentsKit.postOnServer(post.postId)?.replyList?.size == 2 }

        // Tapping the friend's comment makes the next send a reply to it.
        tapComment(square, "hi from a friend")
        // The comment bar must be shown again for the reply, just as after the first tap.
        com.belvivia.moss.moments.ui.moments.square.HideInputAction(square)()
        square.findViewById<EditText>(R.id.etMoments).setText("thanks")
        AppFlow.tap(square.findViewById(R.id.commentsSend))
        MomentsKit.waitFor("the backend holds the reply") { MomentsKit.postOnServer(post.postId)?.replyList?.size == 3 }
        val reply = MomentsKit.postOnServer(post.postId)!!.replyList!!.single { it.content == "thanks" }
        // The reply names the friend as the one replied to and me as its author.
        assertEquals(friend.pubkey, reply.replyToPubkey)
        assertEquals(me.pubkey, reply.authorPubkey)
    }

    @Test
    fun myCommentIsDeletedFromTheFeed() {
        MomentsKit.signIn()
        val post = MomentsKit.post("my post")
        MomentsKit.comment(post.postId, "my comment")
        val square = open()
        MomentsKit.waitFor("the comment shows") { AppFlow.rows(list(square)).any { it is MomentsRealReplyData } }

        // Tapping my own comment opens the delete sheet instead of a reply.
        tapComment(square, "my comment")
        val sheet = square.supportFragmentManager.findFragmentByTag("DeleteMomentsReplyFragment")!!
        // The sheet offers only delete and cancel, in that order.
        assertEquals(listOf(getStr(R.string.universal_delete), getStr(R.string.universal_cancel_button)), AppFlow.texts(sheet.requireView()))
        AppFlow.tap(sheet.requireView().findViewById(R.id.tvDeleteMomentsReply))
        MomentsKit.waitFor("the comment leaves the feed") { AppFlow.rows(list(square)).none { it is MomentsRealReplyData } }
        // The comment is gone from the backend as well as from the feed.
        assertEquals(0, MomentsKit.postOnServer(post.postId)!!.replyList!!.size)
    }

    @Test
    fun myPostIsDeletedFromTheFeed() {
        MomentsKit.signIn()
        val post = MomentsKit.post("delete me")
        val square = open()
        MomentsKit.waitFor("the post shows") { texts(square).isNotEmpty() }

        MomentsKit.tapRow(list(square), R.id.ll_moments_delete) { it is MomentsOptionData }
        // Delete asks first, and the post is removed only after the dialog's positive button is
        // tapped.
        MomentsKit.confirmDialog(square)
        MomentsKit.waitFor("the post leaves the feed") { texts(square).isEmpty() }
        // After deletion the backend has no details for the post.
        assertNull(MomentsKit.postOnServer(post.postId))
    }
}
