/*
 * Checks the moments rules the app enforces before anything reaches the backend: a moment that is
 * blank or too long, and a comment that is over the byte limit or blank. It also covers an unknown
 * console bind code and a feed opened on another user's posts. Each test signs in through
 * MomentsKit, which talks to the LocalServer this class starts. It then drives a real activity
 * under Robolectric and checks both what the screen shows and what the backend holds.
 */
package com.belvivia.moss.moments

import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.moments.model.MomentsContentData
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.moments.ui.moments.create.CreateMomentsActivity
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.belvivia.moss.office_account.spi.OfficeAccountService
import com.belvivia.moss.sdk.model.getStr
import com.xiaojinzi.component.impl.service.service
import kotlinx.coroutines.runBlocking
import moments.repository.MomentsCacheStore
import moments.repository.MomentsRepository
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MomentsRulesTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private fun myFeed(pubkey: String) = runBlocking {
        // Reads the user's own posts straight from the backend, not through any screen; a missing
        // post list counts as empty.
        MomentsRepository.apiService.fetchTargetUserMomentsList(mapOf("targetPubkey" to pubkey), null, "1").execute().body()!!.data!!.postList.orEmpty()
    }

    @Test
    fun aMomentIsRefusedWhenEmptyOrOverTheTextLimit() {
        val me = MomentsKit.signIn()
        val create = Robolectric.buildActivity(CreateMomentsActivity::class.java).setup().get()
        val confirm = create.findViewById<android.view.View>(R.id.toolbar_confirm)
        val input = create.findViewById<EditText>(R.id.createMomentsInput)
        input.setText("   ")
        // Whitespace alone keeps the confirm button disabled, so no request can start.
        assertFalse(confirm.isEnabled)

        // Each é takes two bytes in UTF-8, so the text has fewer characters than TEXT_LIMIT but
        // more bytes. Were the limit 10, this is 6 characters and 12 bytes: the button enables,
        // yet the send is refused.
        input.setText("é".repeat(MomentsCacheStore.TEXT_LIMIT / 2 + 1))
        assertTrue(confirm.isEnabled)
        AppFlow.tap(confirm)
        assertEquals(getStr(R.string.moments_compose_text_too_long_toast), ShadowToast.getTextOfLatestToast())
        // The refusal leaves the compose screen open and posts nothing, as the empty feed below
        // shows.
        assertFalse(create.isFinishing)
        assertTrue(myFeed(me.pubkey).isEmpty())
    }

    @Test
    fun aCommentOverTheByteLimitIsRefusedAndABlankOneIsNotSent() {
        MomentsKit.signIn()
        val post = MomentsKit.post("short post")
        val square = Robolectric.buildActivity(MomentsSquareActivity::class.java).setup().get()
        val list = square.findViewById<RecyclerView>(R.id.rvMoments)
        MomentsKit.waitFor("the post shows") { AppFlow.rows(list).any { it is MomentsContentData } }

        MomentsKit.tapRow(list, R.id.ll_moments_comment) { it is MomentsOptionData }
        // The system's part: the keyboard rising starts its inset animation, whose start shows the comment bar (Robolectric plays none).
        com.belvivia.moss.moments.ui.moments.square.HideInputAction(square)()
        val input = square.findViewById<EditText>(R.id.etMoments)
        // Each x is one byte, so the comment is exactly one byte over maxCommentBytes.
        input.setText("x".repeat(MomentsCacheStore.maxCommentBytes + 1))
        AppFlow.tap(square.findViewById(R.id.commentsSend))
        assertEquals(getStr(R.string.moments_feed_post_comment_too_long_toast), ShadowToast.getTextOfLatestToast())

        input.setText("  ")
        AppFlow.tap(square.findViewById(R.id.commentsSend))
        // A blank comment gives no toast to wait for, so the test sleeps briefly and then checks
        // that no reply reached the backend.
        Thread.sleep(300)
        assertEquals(0, MomentsKit.postOnServer(post.postId)!!.replyList.orEmpty().size)
    }

    @Test
    fun anUnknownConsoleCodeShowsTheServersRefusalAndClosesTheScanner() {
        MomentsKit.signIn()
        // A plain activity stands in as the screen that scanned the code; the bind service is
        // expected to finish it.
        val scanner = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The bind id is one the local server doesn't know.
        val code = JSONObject().put("bindId", "nope").put("action", "bind").put("api", "/api/bind").toString()
        OfficeAccountService::class.service()!!.onBindOfficeAccount(scanner, code)
        MomentsKit.waitFor("the scanner closes") { scanner.isFinishing }
        // Nothing was bound, and the toast shows the server's own refusal text.
        assertTrue(server.officialAccounts.bound.isEmpty())
        MomentsKit.waitFor("the refusal shows") { ShadowToast.getTextOfLatestToast() == "unknown or used bind code" }
    }

    @Test
    fun anotherUsersFeedHidesTheCameraAndTheirPostsStayHiddenFromStrangers() {
        val stranger = com.belvivia.moss.sdk.nostr.data.utils.KeyUtils.generateKeys()
        MomentsKit.signIn(stranger)
        MomentsKit.post("not for you")
        // Signing in again with fresh keys makes a different user the viewer of the stranger's
        // feed.
        MomentsKit.signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), MomentsSquareActivity::class.java).putExtra("source", stranger.pubkey)
        val feed = Robolectric.buildActivity(MomentsSquareActivity::class.java, intent).setup().get()
        assertEquals(android.view.View.INVISIBLE, feed.findViewById<android.view.View>(R.id.ivMomentsCamera).visibility)
        val list = feed.findViewById<RecyclerView>(R.id.rvMoments)
        // Waiting for any rows at all lets the load finish; the stranger's post must still be
        // absent.
        MomentsKit.waitFor("the feed settles") { AppFlow.rows(list).isNotEmpty() }
        assertTrue(AppFlow.rows(list).none { it is MomentsContentData })
    }
}
