/*
 * Drives the account-switching screen end to end under Robolectric, against a stub server on port
 * 18080 that is also handed to ChatsKit. One test stores two accounts with different groups and
 * picks the older one from the list. It then checks three things: the home list shows only that
 * account's groups, a group message arrives live, and leaving a group removes only that member on
 * the server. The other test taps the add row, signs up a new account through the register and
 * keys screens, and checks that the account receives a direct message. Each test gets its own
 * server, stopped after it.
 */
package com.belvivia.moss.my

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.manager.HistorySyncManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.contact.ContactsKit
import com.belvivia.moss.contact.GroupKit
import com.belvivia.moss.home.ChatsKit
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.home.conversation.profile.ConversationProfileActivity
import com.belvivia.moss.login.RegisterActivity
import com.belvivia.moss.login.ShowKeysActivity
import com.belvivia.moss.my.settings.AddAccountPopUpFragment
import com.belvivia.moss.my.settings.SwitchAccountActivity
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Keys
import com.xiaojinzi.component.impl.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SwitchAccountTest {

    /**
     * Started when the test instance is built, so before any test body runs. The also block points
     * ChatsKit at this same instance, so its helpers and the assertions use one server. The port
     * is fixed, so the server has to be stopped after every test.
     */
    private val server = LocalServer().start(18080).also { s -> ChatsKit.server = { s } }

    @After
    fun stop() = server.stop()

    /**
     * Opens the screen through the router, as the app does, from a bare host activity. The forward
     * only queues the start, so the main looper is drained before the started activity is taken
     * from the host.
     */
    private fun openSwitchAccount(): SwitchAccountActivity {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        Router.with(host).host("my").path("/switch-account").forward()
        shadowOf(Looper.getMainLooper()).idle()
        return Me.next(host, SwitchAccountActivity::class.java)
    }

    /** The row of [list] whose texts include [text]. */
    private fun row(list: RecyclerView, text: String) = (0 until list.childCount).map { list.getChildAt(it) }.single { text in AppFlow.texts(it) }

    @Test
    fun tappingAStoredAccountOpensItsOwnChatsAndGroupsAndActsAsIt() {
        AppFlow.startProviders()
        // Bob signed in before and made "Tide" with Dana: his database holds a group key
        val bob = AppFlow.signIn { name = "Bob"; botKey = server.botPubkey }
        GroupKit.createGroup("Tide", ContactsKit.saveFriend("Dana"))
        // Ana, signed in after him, made "Hikers" with Bob and "Kayak" with Cleo
        val ana = KeyUtils.generateKeys().also { GroupKit.switchTo(it, server) }
        val hikers = GroupKit.createGroup("Hikers", ContactsKit.saveFriend("Bob", friend = Keys(bob.pubkey, bob.secretKey)))
        GroupKit.createGroup("Kayak", ContactsKit.saveFriend("Cleo"))
        // Waits up to 30 s until history sync has run at least once (start time above zero) and is
        // idle, so the switch does not race a fetch still in progress.
        assertTrue(AppFlow.until(30_000) { HistorySyncManager.fetchStartTime > 0 && !HistorySyncManager.fetching })

        val screen = openSwitchAccount()
        // The name view of Bob's row is tapped. row fails if no row, or more than one row, shows
        // his name.
        AppFlow.tap(row(screen.findViewById(R.id.rv_account), "Bob").findViewById(R.id.tvName))
        val home = AppFlow.awaitStarted(screen, 20_000)
        // The switch must end by starting MainActivity with Bob as the current user.
        assertEquals(MainActivity::class.java.name, home?.component?.className)
        assertEquals(bob.pubkey, UserManager.getCurrentUser()?.pubkey)
        val main = AppFlow.open(MainActivity::class.java, home)
        val chats = main.findViewById<RecyclerView>(R.id.homeList)
        // Tide is Bob's own group and Hikers reached him as a member. Both must show, and sync
        // must be idle, before Kayak's absence is checked. Otherwise that check could pass only
        // because the list was still filling. The list texts serve as the failure message.
        assertTrue(AppFlow.texts(chats).toString(), ChatsKit.waitFor(20_000) { AppFlow.texts(chats).containsAll(listOf("Tide", "Hikers")) && !HistorySyncManager.fetching })
        assertFalse("Kayak" in AppFlow.texts(chats))

        // Ana writes in Hikers, whose key came to Bob only now, while he has its chat open: her text comes live
        AppFlow.tap(row(chats, "Hikers"))
        // The tap starts the conversation. It is opened from that started intent, so this is the
        // screen Ana's message must reach.
        val chat = AppFlow.open(ConversationActivity::class.java, AppFlow.awaitStarted(main))
        ChatsKit.sendGroupMessage(ana, hikers, "Life vests at the slip")
        assertTrue(ChatsKit.waitFor(30_000) { "Life vests at the slip" in AppFlow.texts(chat.findViewById<View>(R.id.message_list)) })

        // Bob leaves Hikers on its details, as the group chat's toolbar opens them: the server takes him off, not Ana
        val details = AppFlow.open(ConversationProfileActivity::class.java, Intent().putExtra("pubkey", hikers))
        val leave = details.findViewById<View>(R.id.groupChatLeave)
        // Waits until the leave button is both visible and wired to a click listener before it is
        // tapped.
        assertTrue(ChatsKit.waitFor { leave.isShown && leave.hasOnClickListeners() })
        leave.parent.requestChildFocus(leave, leave) // scrolled into view, as a finger scrolls the details down
        AppFlow.tap(leave)
        // The confirmation is the fragment tagged GroupLeaveFragment. Its view is waited for with
        // clock = true, then its leave button is tapped.
        AppFlow.tap(AppFlow.waitFor(clock = true) { details.supportFragmentManager.findFragmentByTag("GroupLeaveFragment")?.view }!!.findViewById(R.id.group_detail_leave_popup_leave))
        // Only Ana may remain, which shows the server removed Bob alone.
        assertTrue(ChatsKit.waitFor { server.groups.members(hikers) == listOf(ana.pubkey) })
    }

    @Test
    fun theAddRowSignsUpANewAccountThatGetsItsOwnChats() {
        AppFlow.startProviders()
        // Alice is signed in before the add row is used, so the sign-up has a current account to
        // log out.
        Me.signIn("Alice")
        val screen = openSwitchAccount()
        // The back arrow must carry an image.
        assertTrue(screen.findViewById<android.widget.ImageView>(R.id.iv_back).drawable != null)
        val list = screen.findViewById<RecyclerView>(R.id.rv_account)
        // The add row is the one list child holding layoutAdd. single fails if that row is missing
        // or repeated.
        AppFlow.tap((0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.layoutAdd) }.single())
        // The tap must show exactly one AddAccountPopUpFragment.
        val popup = screen.supportFragmentManager.fragments.filterIsInstance<AddAccountPopUpFragment>().single()
        // Signing up from it logs Alice out (her database released); the new account opens its own and subscribes on the relay
        AppFlow.tap(popup.requireView().findViewById(R.id.signupBtn))
        val register = AppFlow.open(RegisterActivity::class.java, AppFlow.awaitStarted(screen))
        register.findViewById<EditText>(R.id.etUserName).setText("Bea")
        AppFlow.tap(register.findViewById(R.id.btnNext))
        val keys = AppFlow.open(ShowKeysActivity::class.java, AppFlow.awaitStarted(register))
        // Read after registration has made Bea the current user, so her pubkey is the one Dana
        // writes to.
        val bea = UserManager.getCurrentUser()!!
        AppFlow.tap(keys.findViewById(R.id.btnNext))
        val tabs = AppFlow.open(MainActivity::class.java, AppFlow.awaitStarted(keys))
        ChatsKit.sendDirectMessage(AppFlow.addFriend("Dana"), bea.pubkey, "welcome")
        // Bea's home list must show both Dana's message and the Official accounts entry.
        assertTrue(ChatsKit.waitFor { AppFlow.texts(tabs.findViewById<View>(R.id.homeList)).containsAll(listOf("welcome", "Official accounts")) })
    }
}
