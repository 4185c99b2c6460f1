package com.belvivia.moss.wallet

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.repo.DatabaseExecutor
import app.wallet.flow.RefundPrivateTransferFlow
import app.wallet.flow.TransferFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.manager.handleTransferEvent
import com.belvivia.moss.base.manager.handleTransferStatus
import com.belvivia.moss.home.ChatsKit
import com.belvivia.moss.AppFlow
import com.belvivia.moss.home.adapter.ConversationMessageAdapter
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.nostr.model.Keys
import com.belvivia.moss.sdk.repo.DbDispatch
import com.belvivia.moss.sdk.util.MoshiUtil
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
import orzs.faawt.ckj_20260322175801.R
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
        // A friend sends me a transfer; its card is in our chat when I sign in.
        val me = KeyUtils.generateKeys()
        val (orders, main) = transferWhileAway(KeyUtils.generateKeys(), me, "1.25" to "boat fuel")
        val orderId = orders.single()
        // She is my friend: our chat shows in my chat list with its unread count, above the older Official accounts row; its row opens it.
        val home = main.findViewById<RecyclerView>(R.id.homeList)
        val row = { danaRow(home) }
        val rows = { (0 until home.childCount).map { texts(home.getChildAt(it)) } }
        assertTrue(rows().toString(), WalletKit.idleUntil(30_000) {
            rows().indexOfFirst { "Dana" in it && "1" in it } in 0 until rows().indexOfFirst { "Official accounts" in it }
        })
        AppFlow.tapScrolled(row()!!)
        val chat = open(ConversationActivity::class.java, nextStarted(main)!!)
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        val card = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "boat fuel" in texts(it) } }
        assertTrue(texts(chat).toString(), WalletKit.idleUntil(30_000) { card() != null })
        // The card is wide enough to read: the note beside the coin's image, the amount, coin and status shown.
        AppFlow.layOutOnScreen(chat.window.decorView)
        val (image, note) = listOf(R.id.currencyImg, R.id.note).map { card()!!.findViewById<View>(it) }
        val (imageAt, noteAt) = listOf(image, note).map { IntArray(2).also(it::getLocationInWindow)[0] }
        assertTrue("image at $imageAt+${image.width}, note at $noteAt", imageAt + image.width <= noteAt && note.width > 0)
        assertTrue(listOf(R.id.amount, R.id.currencyName, R.id.status).map { card()!!.findViewById<View>(it) }.all { it.width > 0 && it.height > 0 })
        AppFlow.tap(card()!!.findViewById(R.id.conversation_content))
        val next = nextStarted(chat)!!
        assertEquals(TransactionDetailActivity::class.java.name, next.component?.className)
        assertEquals(orderId, next.getStringExtra("id"))
        val detail = open(TransactionDetailActivity::class.java, next)
        val shown = waitForText(detail, "1.25")
        assertTrue(texts(detail).toString(), shown)
        // I accept it; back in the chat, and in the chat opened again from its row, the card reads received.
        server.wallet.agree(me.pubkey)
        WalletKit.click(detail, R.id.btnAccept)
        assertTrue(texts(detail).toString(), waitForText(detail, detail.getString(R.string.crypto_wallet_cct_receiver_transfer_info_status_received)))
        WalletKit.click(detail, R.id.toolbar_back)
        val received = "Transfer-" + chat.getString(R.string.crypto_wallet_cct_payer_chat_payer_received_by_recipient)
        assertTrue(texts(card()!!).toString(), WalletKit.idleUntil { received in texts(card()!!) })
        WalletKit.click(chat, R.id.toolbar_back)
        AppFlow.tapScrolled(row()!!)
        val again = open(ConversationActivity::class.java, nextStarted(main)!!).findViewById<RecyclerView>(R.id.message_list)
        assertTrue(texts(again).toString(), WalletKit.idleUntil(30_000) { received in texts(again) })
        // Hide in her row's long-press menu takes the row off my list.
        ChatsKit.chooseInMenu(row()!!, "Hide")
        assertTrue(rows().toString(), WalletKit.idleUntil(10_000) { row() == null })
    }

    @Test
    fun deletingAChatBegunByATransferTakesItOffTheList() {
        // Dana's first message to me is a transfer, sent while I am away; Delete in its row's long-press menu takes the row off.
        val (friend, me) = KeyUtils.generateKeys() to KeyUtils.generateKeys()
        val home = transferWhileAway(friend, me, "2.25" to "ferry").second.findViewById<RecyclerView>(R.id.homeList)
        assertTrue(texts(home).toString(), WalletKit.idleUntil(30_000) { danaRow(home) != null })
        ChatsKit.chooseInMenu(danaRow(home)!!, "Delete")
        assertTrue(texts(home).toString(), WalletKit.idleUntil(10_000) { danaRow(home) == null })
        // It stays off when I come back from another account and the history sync brings the transfer again.
        com.belvivia.moss.contact.GroupKit.switchTo(friend, server)
        com.belvivia.moss.contact.GroupKit.switchTo(me, server)
        val again = open(com.belvivia.moss.MainActivity::class.java).findViewById<RecyclerView>(R.id.homeList)
        assertTrue(WalletKit.idleUntil(30_000) { "Official accounts" in texts(again) })
        WalletKit.idleUntil(5_000) { "Dana" in texts(again) }
        assertTrue(texts(again).toString(), "Dana" !in texts(again))
    }

    /**
     * [friend], saved as Dana, sends [me], her friend Tomas, the [transfers] (amount in USDT to note) while I am away (both
     * accounts signed in through GroupKit.switchTo, so the next one's history sync is not skipped); I sign in again and my
     * chat list opens. I saved her when I signed in before, so this sign-in's history sync reaches back to then (an
     * account's first one starts at its sign-in).
     * The transfers' order ids and the list's activity.
     */
    private fun transferWhileAway(friend: Keys, me: Keys, vararg transfers: Pair<String, String>): Pair<List<String>, com.belvivia.moss.MainActivity> {
        com.belvivia.moss.contact.GroupKit.switchTo(me, server)
        com.belvivia.moss.contact.ContactsKit.saveFriend("Dana", friend = friend)
        com.belvivia.moss.contact.GroupKit.switchTo(friend, server)
        com.belvivia.moss.contact.ContactsKit.saveFriend("Tomas", friend = me)
        server.wallet.agree(friend.pubkey)
        server.wallet.deposit(friend.pubkey, "USDT", "4")
        val orders = transfers.map { (amount, note) ->
            runBlocking { TransferFlow(TransferReq(me.pubkey, amount, "r-$note", "USDT", note = note))().toList().single() }.transactionData!!.orderId!!
        }
        switchToSynced(me)
        return orders to open(com.belvivia.moss.MainActivity::class.java)
    }

    /**
     * Signs [user] in (GroupKit.switchTo) and waits until the sign-in's history sync has ended and the database has done the
     * writes it queued, as a user opens a chat once the list is in: a message or state written while an opened chat still
     * loads its first page is not shown there until it is opened again (the chat screen's pages and row changes come on two
     * flows).
     */
    private fun switchToSynced(user: Keys) {
        val signingIn = System.currentTimeMillis()
        com.belvivia.moss.contact.GroupKit.switchTo(user, server)
        val sync = com.belvivia.moss.base.manager.HistorySyncManager
        assertTrue(WalletKit.idleUntil(30_000) { sync.fetchStartTime >= signingIn && !sync.fetching })
        runBlocking { DbDispatch.awaitOnExecutor {} }
    }

    @Test
    fun aRefundedTransferReadsReturnedOnBothSidesAndEachListHoldsItsOwnRows() {
        // Dana (4 USDT) sends me 2.4 "paint supplies" and 1.1 "parking" while I am away; I open our chat from its row.
        val (friend, me) = KeyUtils.generateKeys() to KeyUtils.generateKeys()
        val main = transferWhileAway(friend, me, "2.4" to "paint supplies", "1.1" to "parking").second
        server.wallet.agree(me.pubkey)
        val chat = openChat(main) { "Dana" in it }
        // I accept the 2.4 from its card's detail, and send the 1.1 back (Transfer refund, then Confirm in the alert).
        AppFlow.tap(card(chat, "paint supplies").findViewById(R.id.conversation_content))
        val accepted = open(TransactionDetailActivity::class.java, nextStarted(chat)!!)
        WalletKit.click(accepted, R.id.btnAccept)
        assertTrue(texts(accepted).toString(), waitForText(accepted, chat.getString(R.string.crypto_wallet_cct_receiver_transfer_info_status_received)))
        WalletKit.click(accepted, R.id.toolbar_back)
        // The chat takes one card tap per half second (the list adapter's click throttle), as a user's taps come.
        Thread.sleep(500)
        AppFlow.tap(card(chat, "parking").findViewById(R.id.conversation_content))
        val refunded = open(TransactionDetailActivity::class.java, nextStarted(chat)!!)
        WalletKit.click(refunded, R.id.tvAutoDeposit)
        WalletKit.confirmAlert(refunded)
        assertTrue(WalletKit.idleUntil { server.wallet.balance(friend.pubkey, "USDT").compareTo(java.math.BigDecimal("1.6")) == 0 })
        // Its detail reads returned, and its card rejected.
        assertTrue(texts(refunded).toString(), waitForText(refunded, chat.getString(R.string.crypto_wallet_cct_receiver_transfer_info_status_returned)))
        WalletKit.click(refunded, R.id.toolbar_back)
        val rejected = listOf(R.string.crypto_wallet_cct_receiver_chat_payer_rejected, R.string.crypto_wallet_cct_payer_chat_receiver_rejected)
            .map { "Transfer-" + chat.getString(it) }
        assertTrue(texts(card(chat, "parking")).toString(), WalletKit.idleUntil { texts(card(chat, "parking")).any { it in rejected } })
        // My List holds the 2.4 I took, and nothing of what Dana paid or got back.
        assertListReads("+2.4")
        // Dana, in our chat: her card of the 1.1 reads rejected, its detail refunded, and her List holds, newest first, the
        // 1.1 back, her two transfers and her deposit.
        switchToSynced(friend)
        val hers = openChat(open(com.belvivia.moss.MainActivity::class.java)) { "Tomas" in it }
        assertTrue(texts(card(hers, "parking")).toString(), WalletKit.idleUntil(30_000) { texts(card(hers, "parking")).any { it in rejected } })
        AppFlow.tap(card(hers, "parking").findViewById(R.id.conversation_content))
        val herDetail = open(TransactionDetailActivity::class.java, nextStarted(hers)!!)
        val refundedText = hers.getString(R.string.crypto_wallet_cct_payer_transfer_info_status_refunded_declined)
        assertTrue(texts(herDetail).toString(), waitForText(herDetail, refundedText))
        assertListReads("+1.1", "-1.1", "-2.4", "+4")
    }

    @Test
    fun aTransferAndTheStateASyncBringsWithItLeaveTheStateOnItsCard() {
        // Dana sends me 1.1 "parking" while I am away; I send it back, and its card in our chat reads rejected.
        val (friend, me) = KeyUtils.generateKeys() to KeyUtils.generateKeys()
        val (orders, main) = transferWhileAway(friend, me, "1.1" to "parking")
        server.wallet.agree(me.pubkey)
        val chat = openChat(main) { "Dana" in it }
        val refund = runBlocking { RefundPrivateTransferFlow(orders.single())().toList().single() }.updateStatusEvent!!
        val rejected = "Transfer-" + chat.getString(R.string.crypto_wallet_cct_receiver_chat_payer_rejected)
        assertTrue(texts(card(chat, "parking")).toString(), WalletKit.idleUntil { rejected in texts(card(chat, "parking")) })
        // A history sync hands on the transfer message (kind 106) and then its state (kind 32042), as its message and group
        // tasks do, while the database is still at earlier work (as on a loaded phone): the state stays.
        val message = server.relay.query(listOf(ChatsKit.filter("#p" to me.pubkey))).single { it["kind"].toString() == "106" }
        val user = UserManager.getCurrentUser()!!
        val busy = java.util.concurrent.CountDownLatch(1)
        DatabaseExecutor.execute { busy.await() }
        handleTransferEvent(user, MoshiUtil.moshiBuild.adapter(Event::class.java).fromJson(message.toString()), false)
        handleTransferStatus(user, refund)
        busy.countDown()
        runBlocking { DbDispatch.awaitOnExecutor {} }
        // The card of the chat opened again (as its row opened it) reads rejected.
        WalletKit.click(chat, R.id.toolbar_back)
        val again = open(ConversationActivity::class.java, chat.intent)
        assertTrue(texts(card(again, "parking")).toString(), WalletKit.idleUntil { rejected in texts(card(again, "parking")) })
    }

    /** The chat opened from its row (the one whose texts are [isRow]) in the chat list of [main], once it shows there. */
    private fun openChat(main: com.belvivia.moss.MainActivity, isRow: (List<String>) -> Boolean): ConversationActivity {
        val home = main.findViewById<RecyclerView>(R.id.homeList)
        val row = { (0 until home.childCount).map { home.getChildAt(it) }.firstOrNull { isRow(texts(it)) } }
        assertTrue(texts(home).toString(), WalletKit.idleUntil(30_000) { row() != null })
        AppFlow.tapScrolled(row()!!)
        return open(ConversationActivity::class.java, nextStarted(main)!!)
    }

    /** The card of the transfer with [note] in [chat], waited for. */
    private fun card(chat: ConversationActivity, note: String): View {
        val list = chat.findViewById<RecyclerView>(R.id.message_list)
        val card = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { note in texts(it) } }
        assertTrue(texts(list).toString(), WalletKit.idleUntil(30_000) { card() != null })
        return card()!!
    }

    /** My wallet's List (the dashboard's List entry) shows rows with the [amounts], top to bottom, each row scrolled into sight. */
    private fun assertListReads(vararg amounts: String) {
        val dashboard = open(WalletDashboardActivity::class.java)
        WalletKit.click(dashboard, R.id.wallet_transactions)
        val list = open(com.belvivia.moss.wallet.transaction.TransactionsActivity::class.java, nextStarted(dashboard)!!).findViewById<RecyclerView>(R.id.recycler)
        var shown = emptyList<String>()
        WalletKit.idleUntil {
            shown = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { i ->
                list.scrollToPosition(i)
                AppFlow.layOutOnScreen(list.rootView)
                list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<android.widget.TextView>(R.id.wallet_history_amount)?.text?.toString()
            }
            shown == amounts.toList()
        }
        assertEquals(amounts.toList(), shown)
    }

    /** Dana's row in my chat list [home], if it shows. */
    private fun danaRow(home: RecyclerView) = (0 until home.childCount).map { home.getChildAt(it) }.firstOrNull { "Dana" in texts(it) }

    /** Chooses [title] in the long-press menu of a chat-list [row]. */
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
