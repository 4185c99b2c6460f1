package com.belvivia.moss.wallet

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
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class RedPacketTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun aRedPacketIsSentToAGroupAfterThePin() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        server.wallet.setPin(me, "112233")
        server.wallet.deposit(me, "USDT", "10")
        val (groupId, _) = WalletKit.group()
        val hub = open(WalletServiceActivity::class.java)
        Router.with(hub).hostAndPath("wallet/red_packet").putString("roomId", groupId).forward()
        val next = nextStarted(hub)!!
        assertEquals(CreateRedPacketActivity::class.java.name, next.component?.className)
        val create = open(CreateRedPacketActivity::class.java, next)
        click(WalletKit.dialogView(create), R.id.wallet_asset_item)
        assertTrue(idleUntil { create.selectedAsset != null })
        create.findViewById<EditText>(R.id.etRedPacketCount).setText("2")
        create.findViewById<EditText>(R.id.etRedPacketAmount).setText("1.5")
        assertTrue(texts(create).toString(), idleUntil { create.binding.redPacketCreate.isEnabled })
        val total = BigDecimal(create.displayedAmount)
        click(create, R.id.redPacketCreate)
        val pin = nextStarted(create)!!
        assertEquals("create_red_packet", pin.getStringExtra("requestPath"))
        typePin(open(PinCodeActivity::class.java, pin), "112233")
        assertTrue(idleUntil { server.wallet.balance(me, "USDT") == BigDecimal("10") - total })
    }

    private class Packet(val orderId: String, val groupId: String, val genKey: String, val sender: String)

    /** A sender with 10 USDT sends a fixed red packet of [count] × 1 USDT to a group; then [claimer] signs in. */
    private fun packet(count: Int): Packet {
        val sender = WalletKit.signIn()
        server.wallet.agree(sender)
        server.wallet.deposit(sender, "USDT", "10")
        val (groupId, genKey) = WalletKit.group()
        val order = runBlocking {
            CreateRedPacketFlow(RedPacketCreateReq(groupId, genKey, count.toString(), count.toString(), "Happy day", "r1", "USDT",
                "red_envelope", RedPacketType.IDENTICAL.type, null, null, null, null))().toList().single()
        }
        return Packet(order.transactionData!!.orderId!!, groupId, genKey, sender)
    }

    @Test
    fun anOpenedRedPacketIsClaimed() {
        val p = packet(2)
        val claimer = WalletKit.signIn()
        server.wallet.agree(claimer)
        val chat = open(WalletServiceActivity::class.java)
        val adapter = com.belvivia.moss.home.adapter.ConversationMessageAdapter(chat, null, 14f, androidx.recyclerview.widget.RecyclerView(chat))
        val bubble = com.belvivia.moss.home.model.RedPacketConversationMessage(
            false, com.belvivia.moss.sdk.model.dto.ConversationItemDto().apply { id = "m1"; chatId = p.groupId; type = 16 },
            com.belvivia.moss.sdk.nostr.model.RedPacketMessage(p.orderId, "USDT", null, "2", p.sender, null, "pending", "Happy day", null, null)
        )
        adapter.bindItem(com.drake.brv.BindingAdapter().BindingViewHolder(android.view.View(chat)), false, bubble)
        click(WalletKit.dialogView(chat), R.id.lottie)
        val claimed = idleUntil { server.wallet.balance(claimer, "USDT").compareTo(BigDecimal.ONE) == 0 }
        assertTrue(server.wallet.requests.toString(), claimed)
    }

    @Test
    fun theDetailOfARedPacketListsWhoClaimed() {
        val p = packet(2)
        val claimer = WalletKit.signIn()
        runBlocking { ClaimRedPacket(p) }
        val hub = open(WalletServiceActivity::class.java)
        Router.with(hub).hostAndPath("wallet/red_packet_detail").putString("orderId", p.orderId).forward()
        val next = nextStarted(hub)!!
        assertEquals(PacketDetailActivity::class.java.name, next.component?.className)
        val detail = open(PacketDetailActivity::class.java, next)
        val listed = idleUntil { texts(detail).contains("Happy day") && texts(detail).contains("1USDT") }
        assertTrue(texts(detail).toString() + server.wallet.requests, listed)
        assertTrue(claimer.isNotEmpty())
    }

    @Test
    fun aRedPacketTheServerDoesNotKnowShowsItsErrorInTheDetail() {
        WalletKit.signIn()
        val hub = open(WalletServiceActivity::class.java)
        Router.with(hub).hostAndPath("wallet/red_packet_detail").putString("orderId", "no-such-order").forward()
        val detail = open(PacketDetailActivity::class.java, nextStarted(hub)!!)
        // The server's 404 shows as the error row, in place of the claims.
        val error = detail.getString(R.string.crypto_wallet_server_error_generic_tip) + "：404"
        assertTrue(texts(detail).toString(), idleUntil { error in texts(detail.findViewById<android.view.View>(R.id.recycler)) })
    }

    @Test
    fun theReceivedRedPacketHistoryShowsTheClaims() {
        val p = packet(2)
        WalletKit.signIn()
        runBlocking { ClaimRedPacket(p) }
        val detail = open(PacketDetailActivity::class.java, android.content.Intent().putExtra("orderId", p.orderId))
        click(detail, R.id.toolbar_menu_img)
        click(WalletKit.dialogView(detail), R.id.redPacketHistory)
        val next = nextStarted(detail)!!
        assertEquals(PacketHistoryActivity::class.java.name, next.component?.className)
        val history = open(PacketHistoryActivity::class.java, next)
        val listed = idleUntil { texts(history).any { it.contains("≈\$1") } }
        assertTrue(texts(history).toString() + server.wallet.requests, listed)
        click(history, R.id.toolbar_menu_img)
        val directions = texts(WalletKit.dialogView(history))
        assertTrue(directions.toString(), directions.containsAll(listOf(R.string.crypto_wallet_grp_history_received_page_title,
            R.string.crypto_wallet_grp_history_sent_page_title).map { history.getString(it) }))
    }

    /** The signed-in user claims [p] through the app's own claim call. */
    private suspend fun ClaimRedPacket(p: Packet) {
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
        val create = open(CreateRedPacketActivity::class.java, android.content.Intent().putExtra("roomId", groupId))
        click(WalletKit.dialogView(create), R.id.wallet_asset_item)
        assertTrue(idleUntil { create.selectedAsset != null })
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
        val second = runCatching { runBlocking { ClaimRedPacket(p) } }.exceptionOrNull()
        assertEquals(4002, (second as com.belvivia.moss.sdk.net.http.ApiHttpException).code)
    }
}
