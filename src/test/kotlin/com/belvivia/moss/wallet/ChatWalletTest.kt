/*
 * Robolectric tests that drive real screens against a LocalServer to check both ways of starting a
 * wallet transfer: from a chat's attach panel, and from the group-member picker. Each test signs
 * in through WalletKit and marks the account as agreed on the server. It then opens a screen,
 * taps, and reads the Intent that screen started next, without launching the transfer screen
 * itself.
 */
package com.belvivia.moss.wallet

import android.content.Intent
import com.belvivia.moss.home.conversation.ConversationActivity
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.wallet.WalletKit.all
import com.belvivia.moss.wallet.WalletKit.click
import com.belvivia.moss.wallet.WalletKit.idleUntil
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.AppFlow.texts
import com.belvivia.moss.wallet.transfer.TransferActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

/** Sending money from a chat: the chat's "+" panel opens the wallet's transfer screen for the peer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ChatWalletTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun theTransferItemOfAChatOpensTheTransferToThePeer() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        val friend = KeyUtils.generateKeys().pubkey
        val chat = open(ConversationActivity::class.java, Intent().putExtra("pubkey", friend))
        // The attach icon shows the panel's recycler_item_conversation_module_more rows. The
        // transfer row is found by its label, not its position. idleUntil waits for it, and on
        // failure the message lists the chat's texts.
        com.belvivia.moss.AppFlow.tap(chat.findViewById(R.id.attach_icon))
        val transfer = chat.getString(R.string.crypto_wallet_cct_transfer_btn)
        assertTrue(texts(chat).toString(), idleUntil {
            all(chat.window.decorView, R.id.recycler_item_conversation_module_more).any { texts(it).contains(transfer) }
        })
        com.belvivia.moss.AppFlow.tap(all(chat.window.decorView, R.id.recycler_item_conversation_module_more).first { texts(it).contains(transfer) })
        // For a one-to-one chat, the roomId extra must be the peer pubkey the chat was opened
        // with.
        val next = nextStarted(chat)!!
        assertEquals(TransferActivity::class.java.name, next.component?.className)
        assertEquals(friend, next.getStringExtra("roomId"))
    }

    @Test
    fun aGroupMemberPickedForATransferOpensTheTransferToThem() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        val (groupId, _) = WalletKit.group()
        val hub = open(WalletServiceActivity::class.java)
        // Routes to the contact picker with type 1, the group-transfer action and the groupId. The
        // picker is then opened from the Intent the hub started.
        com.xiaojinzi.component.impl.Router.with(hub).hostAndPath("contact/select").putInt("type", 1)
            .putString("selectAction", "wallet_group_transfer").putString("groupId", groupId).forward()
        val picker = open(com.belvivia.moss.contact.select.SelectContactActivity::class.java, nextStarted(hub)!!)
        click(picker, R.id.contact_item)
        val next = nextStarted(picker)!!
        assertEquals(TransferActivity::class.java.name, next.component?.className)
        assertEquals(groupId, next.getStringExtra("roomId"))
        // The picked member's pubkey travels beside roomId=groupId and must be someone other than
        // the signed-in user.
        assertTrue(next.getStringExtra("groupMemberPubkey").let { it != null && it != me })
    }
}
