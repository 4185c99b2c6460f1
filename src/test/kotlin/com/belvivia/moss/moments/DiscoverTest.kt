/*
 * Robolectric tests for the Discover tab of the main screen. Its bottom-navigation badge follows
 * unread counts posted on the event bus and messages the local server pushes over the app socket,
 * and its list rows show the moments entry and what official accounts sent. The second test has a
 * friend comment on the user's post, follows the hint from the moments square into the
 * interactions list, checks that the badge clears, and finally reads the first page of stored
 * interactions.
 */
package com.belvivia.moss.moments

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.repo.MomentsInteractionPageFlow
import app.repo.MomentsInteractionRepository
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.base.eventbus.CoroutineEventBus
import com.belvivia.moss.base.model.eventbus.MomentsUnread
import com.belvivia.moss.moments.model.MomentsInteractiveHint
import com.belvivia.moss.moments.model.MomentsInteractiveItem
import com.belvivia.moss.moments.ui.moments.DiscoverFragment
import com.belvivia.moss.moments.ui.moments.interactive.MomentsInteractiveActivity
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.moments.ui.moments.square.MomentsSquareActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class DiscoverTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun theDiscoverTabShowsMomentsAndOfficialAccountsWithTheirRedDot() {
        val me = MomentsKit.signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = main.findViewById<BottomNavigationView>(R.id.navView)
        // The third menu item is the tab this test treats as Discover.
        val discover = nav.menu.getItem(2)
        nav.selectedItemId = discover.itemId
        shadowOf(Looper.getMainLooper()).idle()
        // No badge may exist yet, so a missing one counts as hidden.
        assertFalse(nav.getBadge(discover.itemId)?.isVisible ?: false)

        // A count of 2 must show the badge; a count of 0 must hide it again.
        CoroutineEventBus.postSticky(MomentsUnread(2))
        shadowOf(Looper.getMainLooper()).idle()
        // The badge exists once it has been shown, so !! is used here.
        assertTrue(nav.getBadge(discover.itemId)!!.isVisible)
        CoroutineEventBus.postSticky(MomentsUnread(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(nav.getBadge(discover.itemId)!!.isVisible)

        val fragment = main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()
        // The fragment's root view is itself the RecyclerView.
        val list = fragment.requireView() as RecyclerView
        // Laying out from the root view binds the rows before their texts are read.
        MomentsKit.layOut(list.rootView)
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf(getStr(R.string.moments_title_generic), getStr(R.string.oa_official_accounts_generic)), AppFlow.texts(list))
        AppFlow.tap(list.findViewById(R.id.cl_moments))
        assertEquals(MomentsSquareActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        // Official-account news on the app socket lights the tab's red dot.
        MomentsKit.waitFor("the app socket is open") { server.calls.connected(me.pubkey) }
        // The server pushes a count of 4 with one article; the row shows it as "[4]" followed by
        // the title, a colon and the text, as the wait below expects.
        assertTrue(server.calls.officialAccount(me.pubkey, 4, server.calls.article("Moss News", "Hello readers")))
        MomentsKit.waitFor("the red dot shows") { nav.getBadge(discover.itemId)?.isVisible == true }
        MomentsKit.waitFor("the row shows what arrived") {
            MomentsKit.layOut(list)
            AppFlow.texts(list) == listOf(getStr(R.string.moments_title_generic), "[4]Moss News:Hello readers")
        }
        // A second push with count 0 marks everything read and must hide the dot.
        assertTrue(server.calls.officialAccount(me.pubkey, 0, server.calls.article("Moss News", "Hello readers")))
        MomentsKit.waitFor("the red dot goes once all is read") { nav.getBadge(discover.itemId)?.isVisible == false }
    }

    @Test
    fun aFriendsCommentOnMyPostLightsTheMomentsDotAndIsListedFromTheSquaresHint() {
        val friend = KeyUtils.generateKeys()
        val me = MomentsKit.signIn()
        val post = MomentsKit.post("my post")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val nav = main.findViewById<BottomNavigationView>(R.id.navView)
        val discover = nav.menu.getItem(2)
        nav.selectedItemId = discover.itemId
        // The socket must be open before the friend acts, or the server has no connection to tell
        // about the comment.
        MomentsKit.waitFor("the app socket is open") { server.calls.connected(me.pubkey) }
        assertFalse(nav.getBadge(discover.itemId)?.isVisible ?: false)

        // The friend's app comments on the post; the backend tells mine on the app socket.
        MomentsKit.interactAs(friend, post.postId, "great post")
        MomentsKit.waitFor("the Discover dot shows") { nav.getBadge(discover.itemId)?.isVisible == true }
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<DiscoverFragment>().single()
        val rows = fragment.requireView() as RecyclerView
        MomentsKit.layOut(rows.rootView)
        AppFlow.tap(rows.findViewById(R.id.cl_moments))
        val square = Robolectric.buildActivity(MomentsSquareActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val feed = square.findViewById<RecyclerView>(R.id.rvMoments)
        // The hint with a count of 1 stands for the friend's single comment.
        MomentsKit.waitFor("the square shows the hint") { AppFlow.rows(feed).any { it is MomentsInteractiveHint && it.count == 1 } }
        MomentsKit.tapRow(feed, R.id.moments_item_interactive) { it is MomentsInteractiveHint }
        val interactions = Robolectric.buildActivity(MomentsInteractiveActivity::class.java, shadowOf(square).nextStartedActivity).setup().get()
        val list = interactions.findViewById<RecyclerView>(R.id.recycler)
        MomentsKit.waitFor("the comment is listed") {
            AppFlow.rows(list).any { it is MomentsInteractiveItem && it.replyPost?.content == "great post" && it.rootPost?.content == "my post" }
        }
        // Opening the interactions list must clear the unread state, so the dot goes.
        MomentsKit.waitFor("the Discover dot goes") { nav.getBadge(discover.itemId)?.isVisible == false }
        // A reader that takes only the first page of the stored interactions gets it, with the comment
        val page = runBlocking {
            // The flow builder hands its collector to MomentsInteractionPageFlow; first() takes
            // the first list emitted and cancels the rest.
            flow<List<MomentsInteraction>> { MomentsInteractionPageFlow(this, MomentsInteractionRepository.instance, Long.MAX_VALUE) }.first()
        }
        assertEquals(listOf(post.postId), page.map { it.postId })
    }
}
