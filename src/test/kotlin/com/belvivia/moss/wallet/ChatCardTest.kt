package com.belvivia.moss.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.wallet.flow.TransferFlow
import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import com.belvivia.moss.home.model.TransferConversationMessage
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.AppFlow.texts
import com.belvivia.moss.wallet.WalletKit.waitForText
import com.belvivia.moss.wallet.model.TransferReq
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.drake.brv.BindingAdapter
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
import stubs.server.LocalServer

/** Wallet cards in a chat: the card's tap, as the chat's message adapter dispatches it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ChatCardTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun aTransferCardOpensItsTransaction() {
        val me = WalletKit.signIn()
        val friend = KeyUtils.generateKeys().pubkey
        server.wallet.agree(me)
        server.wallet.deposit(me, "USDT", "4")
        val order = runBlocking { TransferFlow(TransferReq(friend, "1.25", "r1", "USDT"))().toList().single() }
        val orderId = order.transactionData!!.orderId!!
        val chat = open(WalletServiceActivity::class.java)
        val adapter = ConversationMessageAdapter(chat, null, 14f, RecyclerView(chat))
        val card = TransferConversationMessage(
            true, com.belvivia.moss.sdk.model.dto.ConversationItemDto().apply { id = "m1" },
            com.belvivia.moss.sdk.nostr.model.TransferMessage(orderId, "USDT", "", "1.25", me, friend, "pending", "", null), null, null
        )
        adapter.bindItem(BindingAdapter().BindingViewHolder(View(chat)), false, card)
        val next = nextStarted(chat)!!
        assertEquals(TransactionDetailActivity::class.java.name, next.component?.className)
        assertEquals(orderId, next.getStringExtra("id"))
        val detail = open(TransactionDetailActivity::class.java, next)
        val shown = waitForText(detail, "1.25")
        assertTrue(texts(detail).toString(), shown)
    }

    @Test
    fun aReceivedTransferIsClaimedFromItsDetail() {
        val payee = KeyUtils.generateKeys()
        val payer = WalletKit.signIn()
        server.wallet.agree(payer)
        server.wallet.deposit(payer, "USDT", "5")
        val order = runBlocking { TransferFlow(TransferReq(payee.pubkey, "2", "r2", "USDT"))().toList().single() }
        WalletKit.signIn(payee.privkey)
        server.wallet.agree(payee.pubkey)
        val detail = open(TransactionDetailActivity::class.java,
            android.content.Intent().putExtra("id", order.transactionData!!.orderId).putExtra("msgId", "m2"))
        WalletKit.click(detail, orzs.faawt.ckj_20260322175801.R.id.btnAccept)
        assertTrue(WalletKit.idleUntil { server.wallet.balance(payee.pubkey, "USDT") == java.math.BigDecimal("2") })
    }

    @Test
    fun theSendersOwnRedPacketCardLeadsToItsDetail() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        server.wallet.deposit(me, "USDT", "4")
        val (groupId, genKey) = WalletKit.group()
        val order = runBlocking {
            app.wallet.flow.CreateRedPacketFlow(com.belvivia.moss.wallet.model.RedPacketCreateReq(groupId, genKey, "2", "2", "Cheers", "r3", "USDT",
                "red_envelope", com.belvivia.moss.sdk.model.res.RedPacketType.IDENTICAL.type, null, null, null, null))().toList().single()
        }
        val orderId = order.transactionData!!.orderId!!
        val chat = open(WalletServiceActivity::class.java)
        val adapter = ConversationMessageAdapter(chat, null, 14f, RecyclerView(chat))
        val card = com.belvivia.moss.home.model.RedPacketConversationMessage(
            true, com.belvivia.moss.sdk.model.dto.ConversationItemDto().apply { id = "m3"; chatId = groupId },
            com.belvivia.moss.sdk.nostr.model.RedPacketMessage(orderId, "USDT", null, "2", me, null, "pending", "Cheers", null, null)
        )
        adapter.bindItem(BindingAdapter().BindingViewHolder(View(chat)), false, card)
        WalletKit.click(WalletKit.dialogView(chat), orzs.faawt.ckj_20260322175801.R.id.detail)
        val next = nextStarted(chat)!!
        assertEquals(com.belvivia.moss.wallet.red_packet.PacketDetailActivity::class.java.name, next.component?.className)
        assertEquals(orderId, next.getStringExtra("orderId"))
    }
}
