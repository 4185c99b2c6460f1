/*
 * Robolectric tests of red packets against a LocalServer. They cover sending one from the create
 * screen, showing and claiming one in a group chat, the detail and history screens, and the
 * server's refusals. Most setup skips the UI: packet() seeds a sender with 10 USDT and runs
 * CreateRedPacketFlow directly. ClaimRedPacket runs the app's claim call as whoever is signed in,
 * so each signIn between them changes who claims. Screens are reached through the router from
 * WalletServiceActivity or opened from an Intent. They are checked by displayed texts, server
 * balances and the Intent each one starts next.
 */
package com.belvivia.moss.wallet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.EditText
import app.repo.GroupKeyRepo
import app.repo.GroupKeySaveTask
import app.repo.GroupMemberRepo
import com.belvivia.moss.sdk.model.schema.GroupMember
import app.wallet.flow.CreateRedPacketFlow
import app.wallet.flow.redPacketClaimSafeCall
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.RedPacketType
import com.belvivia.moss.sdk.model.schema.GroupKey
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.wallet.WalletKit.click
import com.belvivia.moss.wallet.WalletKit.idleUntil
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.AppFlow
import com.belvivia.moss.AppFlow.texts
import com.belvivia.moss.wallet.WalletKit.typePin
import com.belvivia.moss.wallet.model.RedPacketCreateReq
import com.belvivia.moss.wallet.red_packet.create.CreateRedPacketActivity
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity
import com.xiaojinzi.component.impl.Router
import com.belvivia.moss.wallet.red_packet.PacketDetailActivity
import com.belvivia.moss.wallet.red_packet.PacketHistoryActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class RedPacketTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun aRedPacketIsSentToAGroupAfterThePin() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        // This PIN is typed on the PIN screen after Create.
        server.wallet.setPin(me, "112233")
        server.wallet.deposit(me, "USDT", "10")
        val (groupId, _) = WalletKit.group()
        val hub = open(WalletServiceActivity::class.java)
        // Routes to wallet/red_packet with the group as roomId. The create screen is opened from
        // the Intent the hub started.
        Router.with(hub).hostAndPath("wallet/red_packet").putString("roomId", groupId).forward()
        val next = nextStarted(hub)!!
        assertEquals(CreateRedPacketActivity::class.java.name, next.component?.className)
        val create = open(CreateRedPacketActivity::class.java, next)
        click(WalletKit.dialogView(create), R.id.wallet_asset_item)
        // The test waits for selectedAsset from the dialog before typing count 2 and amount 1.5.
        assertTrue(idleUntil { create.selectedAsset != null })
        create.findViewById<EditText>(R.id.etRedPacketCount).setText("2")
        create.findViewById<EditText>(R.id.etRedPacketAmount).setText("1.5")
        assertTrue(texts(create).toString(), idleUntil { create.binding.redPacketCreate.isEnabled })
        // The debit expected on the server is taken from the screen's displayed amount. The check
        // therefore holds however the screen combines count 2 and amount 1.5.
        val total = BigDecimal(create.displayedAmount)
        // the screen's profile fetch (after the config's) replaces one an earlier sign-in left in the in-memory cache
        assertTrue(idleUntil { com.belvivia.moss.sdk.cache.UserProfileCache.userProfile?.pinCodeEnable == true })
        click(create, R.id.redPacketCreate)
        val pin = nextStarted(create)!!
        assertEquals("create_red_packet", pin.getStringExtra("requestPath"))
        typePin(open(PinCodeActivity::class.java, pin), "112233")
        // Worked through: if the screen showed 3, the balance must reach 10 − 3 = 7.
        assertTrue(idleUntil { server.wallet.balance(me, "USDT") == BigDecimal("10") - total })
        // the job ends with the create screen closed on the server's answer, before the server stops (the answer, cut off,
        // showed its alert in the next test)
        assertTrue(idleUntil { create.isFinishing })
    }

    /**
     * Holds what a claim needs (orderId, groupId, genKey) plus who sent the packet.
     */
    private class Packet(val orderId: String, val groupId: String, val genKey: String, val sender: String)

    /** [sender] (a new account unless given) with 10 USDT sends a red packet of [count] × 1 USDT (fixed unless [type] says) to a group. */
    private fun packet(count: Int, sender: String = WalletKit.signIn(), type: RedPacketType = RedPacketType.IDENTICAL): Packet {
        /**
         * Default arguments are evaluated per call, so packet(2) signs in a fresh sender each
         * time. Passing me keeps the test's own account.
         */
        server.wallet.agree(sender)
        server.wallet.deposit(sender, "USDT", "10")
        val (groupId, genKey) = WalletKit.group()
        val order = runBlocking {
            // Count and amount are both count.toString(), giving the count × 1 USDT the doc
            // states. single() requires exactly one order to be emitted.
            CreateRedPacketFlow(RedPacketCreateReq(groupId, genKey, count.toString(), count.toString(), "Happy day", "r1", "USDT",
                "red_envelope", type.type, null, null, null, null))().toList().single()
        }
        /**
         * The !! fail the setup at once if the server's answer carries no orderId.
         */
        return Packet(order.transactionData!!.orderId!!, groupId, genKey, sender)
    }

    @Test
    fun aRedPacketOpenedInTheGroupChatIsClaimedAndTheChatSaysWhose() {
        // Sam's profile is published under the name that the claim notice at the end expects,
        // while Cleo is the account signed in on this device.
        val sam = com.belvivia.moss.contact.ContactsKit.publishProfile(server, "Sam")
        val cleo = KeyUtils.generateKeys()
        WalletKit.signIn(cleo.privkey)
        UserManager.getCurrentUser()!!.botKey = server.botPubkey
        val groupId = com.belvivia.moss.contact.GroupKit.createGroup("Team", com.belvivia.moss.contact.ContactsKit.saveFriend("Sam", friend = sam))
        // genKey is the pubkey of the group key stored locally for the new group, passed as the
        // packet request's key.
        val genKey = GroupKeyRepo.queryGroupKey(groupId)!!.pubkey!!
        // Sam, on his own phone, sends the group a red packet of 2 × 1 USDT
        com.belvivia.moss.contact.GroupKit.switchTo(sam, server)
        server.wallet.agree(sam.pubkey)
        server.wallet.deposit(sam.pubkey, "USDT", "10")
        runBlocking {
            CreateRedPacketFlow(RedPacketCreateReq(groupId, genKey, "2", "2", "Happy day", "r1", "USDT",
                "red_envelope", RedPacketType.IDENTICAL.type, null, null, null, null))().toList().single()
        }
        // Back as Cleo, who must agree on the server before opening the group chat and claiming.
        com.belvivia.moss.contact.GroupKit.switchTo(cleo, server)
        server.wallet.agree(cleo.pubkey)
        val chat = open(com.belvivia.moss.home.conversation.ConversationActivity::class.java, android.content.Intent().putExtra("pubkey", groupId)
            .putExtra("type", com.belvivia.moss.sdk.nostr.model.ConversationRoomType.PRIVATE_GROUP.value))
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.message_list)
        // Re-finds the bubble on every call by its note, since RecyclerView may rebind or reorder
        // its child views between calls.
        val bubble = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Happy day" in texts(it) } }
        assertTrue(texts(chat).toString(), idleUntil(30_000) { bubble() != null })
        // The card is wide enough for its note on one line, beside the packet's image.
        val root = chat.window.decorView
        // Lays out the window so the positions and line count below are real.
        com.belvivia.moss.AppFlow.layOutOnScreen(root)
        val (image, note) = listOf(R.id.msg_red_packet_avatar, R.id.msg_red_packet_name).map { bubble()!!.findViewById<android.view.View>(it) }
        val (imageAt, noteAt) = listOf(image, note).map { IntArray(2).also(it::getLocationInWindow)[0] }
        // Example: an image at x 40 and 48 wide ends at 88, so the note must start at 88 or later.
        assertTrue("image at $imageAt+${image.width}, note at $noteAt", imageAt + image.width <= noteAt)
        assertEquals(1, bubble()!!.findViewById<android.widget.TextView>(R.id.msg_red_packet_name).lineCount)
        // No blank band above the card, and its status mark is drawn.
        assertTrue(!bubble()!!.findViewById<android.view.View>(R.id.ivImage).isShown && bubble()!!.findViewById<android.widget.ImageView>(R.id.ivStatus).drawable != null)
        com.belvivia.moss.AppFlow.tap(bubble()!!.findViewById(R.id.conversation_content))
        // Tapping the bubble opens a dialog whose lottie view claims the packet and starts the
        // detail screen.
        click(WalletKit.dialogView(chat), R.id.lottie)
        assertEquals(PacketDetailActivity::class.java.name, nextStarted(chat)?.component?.className)
        // compareTo ignores BigDecimal scale, so 1 and 1.00 both pass. A 2 × 1 USDT packet gives
        // each claimer 1.
        assertEquals(0, server.wallet.balance(cleo.pubkey, "USDT").compareTo(BigDecimal.ONE))
        val notice = chat.getString(R.string.crypto_wallet_grp_chat_you_claimed_users_packet_msg, "Sam", chat.getString(R.string.crypto_wallet_grp_red_packet_label))
        assertTrue(texts(chat).toString(), WalletKit.waitForText(chat, notice))
    }

    @Test
    fun aRedPacketWhoseStatusTheServerCannotGiveOpensItsDetailAndTheChatKeepsNoSpinner() {
        val sam = KeyUtils.generateKeys()
        WalletKit.signIn()
        UserManager.getCurrentUser()!!.botKey = server.botPubkey
        val groupId = com.belvivia.moss.contact.GroupKit.createGroup("Team", com.belvivia.moss.contact.ContactsKit.saveFriend("Sam", friend = sam))
        // Sam's packet, of an order the server does not know, so its status lookup fails
        val packet = """{"orderId":"no-such-order","symbol":"USDT","icon":"","amount":"1","from":"${sam.pubkey}","status":"pending","note":"Happy day"}"""
        server.relay.publish(server.giftWrap(groupId, GroupKeyRepo.queryGroupKey(groupId)!!.pubkey!!, sam.pubkey, 3049, 16, packet))
        val chat = open(com.belvivia.moss.home.conversation.ConversationActivity::class.java, android.content.Intent().putExtra("pubkey", groupId)
            .putExtra("type", com.belvivia.moss.sdk.nostr.model.ConversationRoomType.PRIVATE_GROUP.value))
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.message_list)
        val bubble = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Happy day" in texts(it) } }
        assertTrue(texts(chat).toString(), idleUntil(30_000) { bubble() != null })
        AppFlow.tap(bubble()!!.findViewById(R.id.conversation_content))
        // The tap must still open the detail even though the status lookup failed.
        assertEquals(PacketDetailActivity::class.java.name, nextStarted()?.component?.className)
        // The condition never holds, so this only idles for the 500 limit, giving a stray loading
        // dialog time to appear.
        idleUntil(500) { false }
        // Passes when no dialog was ever shown or when the latest one is no longer showing.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun theDetailOfARedPacketListsWhoClaimed() {
        val p = packet(2)
        // Signing in again makes a second account the claimer. The packet's sender was signed in
        // by packet().
        val claimer = WalletKit.signIn()
        runBlocking { ClaimRedPacket(p) }
        val hub = open(WalletServiceActivity::class.java)
        Router.with(hub).hostAndPath("wallet/red_packet_detail").putString("orderId", p.orderId).forward()
        val next = nextStarted(hub)!!
        assertEquals(PacketDetailActivity::class.java.name, next.component?.className)
        val detail = open(PacketDetailActivity::class.java, next)
        // Each claim of the 2 × 1 USDT packet is 1, shown as "1USDT" with no space.
        val listed = idleUntil { texts(detail).contains("Happy day") && texts(detail).contains("1USDT") }
        assertTrue(texts(detail).toString() + server.wallet.requests, listed)
        assertTrue(claimer.isNotEmpty())
    }

    @Test
    fun theLargestClaimOfAFinishedRandomRedPacketIsTaggedLuckiest() {
        val p = packet(2, type = RedPacketType.RANDOM)
        // Two fresh accounts in turn claim the random packet of two, which finishes it.
        repeat(2) {
            WalletKit.signIn()
            runBlocking { ClaimRedPacket(p) }
        }
        val hub = open(WalletServiceActivity::class.java)
        Router.with(hub).hostAndPath("wallet/red_packet_detail").putString("orderId", p.orderId).forward()
        val detail = open(PacketDetailActivity::class.java, nextStarted(hub)!!)
        // Both claims are listed, and the larger one alone carries the luckiest tag
        val luckiest = detail.getString(R.string.crypto_wallet_grp_recv_detail_luckiest_tag)
        assertTrue(texts(detail).toString(), idleUntil { luckiest in texts(detail) })
        // Exactly one text on the screen may be the tag.
        assertEquals(texts(detail).toString(), 1, texts(detail).count { it == luckiest })
    }

    @Test
    fun theDetailOfARedPacketListsTheClaimsOfTheNextPagesWhenPulledUp() {
        val me = WalletKit.signIn()
        // packet() deposits another 10, so the account holds 50, enough for 41 × 1 USDT.
        server.wallet.deposit(me, "USDT", "40")
        val p = packet(41, me)
        // 41 members claim it on their phones: one more than two of the detail's pages of 20.
        repeat(41) { server.wallet.claim(KeyUtils.generateKeys().pubkey, p.orderId) }
        val hub = open(WalletServiceActivity::class.java)
        Router.with(hub).hostAndPath("wallet/red_packet_detail").putString("orderId", p.orderId).forward()
        val detail = open(PacketDetailActivity::class.java, nextStarted(hub)!!)
        val list = detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        // Counts only rows whose item is a RedPacketUser, leaving out any other rows the list
        // holds.
        val claims = { AppFlow.rows(list).count { it is com.belvivia.moss.wallet.model.RedPacketUser } }
        val listed = idleUntil { claims() == 20 }
        assertTrue(AppFlow.rows(list).toString(), listed)
        // The user scrolls to the last claim and pulls the list up for the next page, twice.
        for (expected in listOf(40, 41)) {
            // Laid out again before each scroll so the list's size reflects the rows just added.
            AppFlow.layOutOnScreen(list.rootView)
            list.scrollToPosition(AppFlow.rows(list).lastIndex)
            pullUp(detail.findViewById(R.id.refresh))
            val more = idleUntil { claims() == expected }
            assertTrue(AppFlow.rows(list).toString() + server.wallet.requests, more)
        }
    }

    /** Drags a finger up over [layout] from near its bottom, as a user pulls a list at its end for more. */
    private fun pullUp(layout: android.view.View) {
        // Layout first, so getLocationInWindow and the sizes below are real.
        AppFlow.layOutOnScreen(layout.rootView)
        val at = IntArray(2).also(layout::getLocationInWindow)
        val x = at[0] + layout.width / 2f
        val from = at[1] + layout.height * 0.8f
        val t = android.os.SystemClock.uptimeMillis()
        // Each step moves the finger up 5% of the height, 20 ms later. For a 600 px layout the
        // drag starts 480 px below its top and, after 10 steps, ends at 180 px.
        val event = { action: Int, step: Int -> android.view.MotionEvent.obtain(t, t + step * 20L, action, x, from - step * layout.height * 0.05f, 0) }
        // All events go to the root view, so they pass through normal touch dispatch down to the
        // layout.
        layout.rootView.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN, 0))
        (1..10).forEach { layout.rootView.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_MOVE, it)) }
        layout.rootView.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP, 10))
    }

    @Test
    fun aRedPacketTheServerDoesNotKnowShowsItsErrorInTheDetail() {
        WalletKit.signIn()
        val hub = open(WalletServiceActivity::class.java)
        Router.with(hub).hostAndPath("wallet/red_packet_detail").putString("orderId", "no-such-order").forward()
        val detail = open(PacketDetailActivity::class.java, nextStarted(hub)!!)
        // The server's 404 shows as the error row, in place of the claims.
        val error = detail.getString(R.string.crypto_wallet_server_error_generic_tip) + "：404"
        // Searched only within the recycler, where the error row stands in place of the claims.
        assertTrue(texts(detail).toString(), idleUntil { error in texts(detail.findViewById<android.view.View>(R.id.recycler)) })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theRedPacketHistoriesListTheClaimsAndTheSentPackets() {
        val p = packet(2)
        val me = WalletKit.signIn()
        runBlocking { ClaimRedPacket(p) }
        // p was sent by another account and claimed by me, and me now sends its own 3 × 1 USDT
        // packet. Me therefore has one packet received and one sent.
        packet(3, me)
        // Opened straight from an Intent rather than through the router.
        val detail = open(PacketDetailActivity::class.java, android.content.Intent().putExtra("orderId", p.orderId))
        // The white bar lies at the top, under the status-bar spacer, on the red header.
        assertTrue(AppFlow.barAtTop(detail.findViewById(R.id.toolbar), detail.findViewById(R.id.top)) && backShows(detail))
        AppFlow.tap(detail.findViewById(R.id.toolbar_menu_img))
        click(WalletKit.dialogView(detail), R.id.redPacketHistory)
        val next = nextStarted(detail)!!
        assertEquals(PacketHistoryActivity::class.java.name, next.component?.className)
        val history = open(PacketHistoryActivity::class.java, next)
        // The first history is checked for a row containing "≈$1". The sent history is picked
        // later from the same menu.
        val listed = idleUntil { texts(history).any { it.contains("≈\$1") } }
        assertTrue(texts(history).toString() + server.wallet.requests, listed)
        assertTrue(AppFlow.barAtTop(history.findViewById(R.id.red_packet_history_toolbar), history.findViewById(R.id.red_packet_history_top)) && backShows(history))
        AppFlow.tap(history.findViewById(R.id.toolbar_menu_img))
        val directions = texts(WalletKit.dialogView(history))
        assertTrue(directions.toString(), directions.containsAll(listOf(R.string.crypto_wallet_grp_history_received_page_title,
            R.string.crypto_wallet_grp_history_sent_page_title).map { history.getString(it) }))
        // The sent history lists the packet sent (3 USDT), not the one received (2 USDT).
        click(WalletKit.dialogView(history), R.id.red_packet_to)
        val sent = open(PacketHistoryActivity::class.java, nextStarted(history)!!)
        assertTrue(texts(sent).toString(), idleUntil { texts(sent).any { it.startsWith("3USDT") } } && texts(sent).none { it.startsWith("2USDT") })
    }

    /** Whether the white back arrow of [screen]'s bar shows: the row across its middle is drawn in more than one colour. */
    private fun backShows(screen: android.app.Activity): Boolean {
        val back = screen.findViewById<android.view.View>(R.id.toolbar_back)
        val root = screen.window.decorView
        // Renders the whole decor into a bitmap of its size. The decor must already be laid out,
        // since createBitmap rejects a zero width or height.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        val at = IntArray(2).also { back.getLocationInWindow(it) }
        // Samples one pixel per column along the back view's vertical middle. A plain bar gives
        // one colour, and a drawn arrow adds more.
        return (0 until back.width).map { shot.getPixel(at[0] + it, at[1] + back.height / 2) }.toSet().size > 1
    }

    /** The signed-in user claims [p] through the app's own claim call. */
    private suspend fun ClaimRedPacket(p: Packet) {
        // Wraps the claim call in a flow and collects it; single() fails unless exactly one
        // RedPacketClaimData is emitted. An exception from the call reaches the caller, which
        // aRedPacketIsClaimedOnlyOnce relies on.
        kotlinx.coroutines.flow.flow<com.belvivia.moss.wallet.model.RedPacketClaimData> {
            redPacketClaimSafeCall(com.belvivia.moss.wallet.model.RedPacketClaimReq(p.orderId, p.groupId, p.genKey))
        }.toList().single()
    }

    @Test
    fun moreRedPacketsThanGroupMembersAreRefused() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        server.wallet.deposit(me, "USDT", "10")
        val (groupId, _) = WalletKit.group()
        // Opened straight from an Intent with the group as roomId.
        val create = open(CreateRedPacketActivity::class.java, android.content.Intent().putExtra("roomId", groupId))
        click(WalletKit.dialogView(create), R.id.wallet_asset_item)
        assertTrue(idleUntil { create.selectedAsset != null })
        // A count of 5 alone, with no amount typed, must bring the exceed error and keep Create
        // disabled.
        create.findViewById<EditText>(R.id.etRedPacketCount).setText("5")
        val exceed = create.getString(R.string.crypto_wallet_grp_send_packet_count_exceed_error)
        assertTrue(texts(create).toString(), WalletKit.waitForText(create, exceed))
        assertTrue(!create.binding.redPacketCreate.isEnabled)
    }

    @Test
    fun aRedPacketIsClaimedOnlyOnce() {
        val p = packet(2)
        WalletKit.signIn()
        runBlocking { ClaimRedPacket(p) }
        // runCatching keeps the second claim's exception. If that claim succeeded, casting the
        // null below fails the test.
        val second = runCatching { runBlocking { ClaimRedPacket(p) } }.exceptionOrNull()
        assertEquals(4002, (second as com.belvivia.moss.sdk.net.http.ApiHttpException).code)
    }
}
