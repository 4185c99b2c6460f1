/*
 * Drives the wallet transfer screen under Robolectric against a local stub server on port 18080.
 * Each test signs in a fresh key, has the server accept the wallet agreement and deposits USDT;
 * the two sending tests also set a server-side PIN. Each sending test reaches the transfer screen,
 * picks the asset in the dialog it opens, types an amount and enters the PIN. Success is judged by
 * the server's balance and by which activity starts next, with the WalletKit helpers running the
 * main looper until a condition holds. Two tests check the screen alone: an amount above the
 * balance, and the note sheet.
 */
package com.belvivia.moss.wallet

import android.widget.EditText
import app.repo.GroupMemberRepo
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.wallet.WalletKit.click
import com.belvivia.moss.wallet.WalletKit.idleUntil
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.AppFlow
import com.belvivia.moss.AppFlow.texts
import com.belvivia.moss.wallet.WalletKit.typePin
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity
import com.belvivia.moss.wallet.transfer.TransferActivity
import com.belvivia.moss.wallet.transfer.TransferNoteBottomSheetFragment
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.xiaojinzi.component.impl.Router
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
@Config(qualifiers = "w360dp-h640dp")
class TransferTest {

    /**
     * JUnit builds one instance per test, so each test starts its own server on the same port;
     * stop after each test frees the port for the next one.
     */
    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun aTransferToAContactIsSentAfterThePin() {
        val me = WalletKit.signIn()
        val friend = KeyUtils.generateKeys().pubkey
        server.wallet.agree(me)
        // Only "135790" should pass the PIN screen; the wrong "000000" typed later must be
        // refused.
        server.wallet.setPin(me, "135790")
        server.wallet.deposit(me, "USDT", "10")
        val hub = open(WalletServiceActivity::class.java)
        // Goes through the router from the service hub, so the test checks the intent the app
        // itself builds for a contact's room.
        Router.with(hub).hostAndPath("wallet/transfer").putString("roomId", friend).forward()
        val next = nextStarted(hub)!!
        assertEquals(TransferActivity::class.java.name, next.component?.className)
        val transfer = open(TransferActivity::class.java, next)
        // The transfer screen opens on an asset picker; the first asset row is USDT, the only
        // asset deposited.
        click(WalletKit.dialogView(transfer), R.id.wallet_asset_item)
        assertTrue(texts(transfer).toString(), idleUntil { transfer.asset != null })
        transfer.findViewById<EditText>(R.id.etTransfer).setText("3")
        assertTrue(texts(transfer).toString(), idleUntil { transfer.binding.verifyTransfer.isEnabled })
        click(transfer, R.id.verifyTransfer)
        val pin = nextStarted(transfer)!!
        assertEquals(PinCodeActivity::class.java.name, pin.component?.className)
        assertEquals("transfer", pin.getStringExtra("requestPath"))
        val pinScreen = open(PinCodeActivity::class.java, pin)
        typePin(pinScreen, "000000")
        // A wrong PIN must show the invalid tip and leave the balance at 10, so no money moves
        // before a valid PIN.
        assertTrue(texts(pinScreen).toString(), WalletKit.waitForText(pinScreen, pinScreen.getString(R.string.crypto_wallet_security_pin_verify_invalid_tip)))
        assertEquals(BigDecimal("10"), server.wallet.balance(me, "USDT"))
        // Taken before the valid PIN, so the time shown on the success screen falls between this
        // and the later check.
        val sentAt = System.currentTimeMillis()
        typePin(pinScreen, "135790")
        // 10 - 3 = 7: the balance dropping on the server is the proof that the transfer ran.
        val sent = idleUntil { server.wallet.balance(me, "USDT") == BigDecimal("7") }
        assertTrue(texts(pinScreen).toString() + server.wallet.requests, sent)
        // The longer wait covers the result fetch that comes before the success screen starts.
        val done = nextStarted(transfer, 20_000)!!
        assertEquals(TransactionDetailActivity::class.java.name, done.component?.className)
        // the success screen shows when the transfer was made
        val success = open(TransactionDetailActivity::class.java, done)
        // Keeps the date part, the first 10 characters, of both instants, so a run that crosses
        // midnight still matches.
        val days = listOf(sentAt, System.currentTimeMillis()).map { com.belvivia.moss.sdk.util.TimeUtils.getYYYYMMDDHHmmByMs(it).take(10) }
        assertTrue(texts(success).toString(), idleUntil { texts(success).any { t -> days.any { t.startsWith(it) } } })
    }

    @Test
    fun aTransferToAGroupMemberIsSentAfterThePin() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        server.wallet.setPin(me, "135790")
        server.wallet.deposit(me, "USDT", "10")
        val (groupId, _) = WalletKit.group()
        // group() adds this account and two random keys, so a member other than me always exists.
        val member = GroupMemberRepo.getMembers(groupId)!!.map { it.pubkey!! }.first { it != me }
        val hub = open(WalletServiceActivity::class.java)
        // groupMemberPubkey names the payee inside the group room given by roomId.
        Router.with(hub).hostAndPath("wallet/transfer").putString("roomId", groupId).putString("groupMemberPubkey", member).forward()
        val transfer = open(TransferActivity::class.java, nextStarted(hub)!!)
        click(WalletKit.dialogView(transfer), R.id.wallet_asset_item)
        assertTrue(texts(transfer).toString(), idleUntil { transfer.asset != null })
        transfer.findViewById<EditText>(R.id.etTransfer).setText("2.5")
        assertTrue(texts(transfer).toString(), idleUntil { transfer.binding.verifyTransfer.isEnabled })
        click(transfer, R.id.verifyTransfer)
        val pin = nextStarted(transfer)!!
        assertEquals("transfer", pin.getStringExtra("requestPath"))
        typePin(open(PinCodeActivity::class.java, pin), "135790")
        // 10 - 2.5 = 7.5 once the server has made the transfer.
        assertTrue(idleUntil { server.wallet.balance(me, "USDT") == BigDecimal("7.5") })
        // the job ends on the success screen, before the server stops (the result's fetch, cut off, showed its alert in the next test)
        assertEquals(TransactionDetailActivity::class.java.name, nextStarted(transfer, 20_000)?.component?.className)
    }

    @Test
    fun aTransferAboveTheBalanceIsRefused() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        server.wallet.setPin(me, "135790")
        server.wallet.deposit(me, "USDT", "10")
        // Opened straight from an intent, without the router; only roomId is needed here.
        val transfer = open(TransferActivity::class.java, android.content.Intent().putExtra("roomId", KeyUtils.generateKeys().pubkey))
        click(WalletKit.dialogView(transfer), R.id.wallet_asset_item)
        assertTrue(idleUntil { transfer.asset != null })
        // 50 is above the 10 deposited, so the insufficient-balance tip must show.
        transfer.findViewById<EditText>(R.id.etTransfer).setText("50")
        val insufficient = transfer.getString(R.string.crypto_wallet_cct_transfer_amount_insufficient_balance_tip)
        assertTrue(texts(transfer).toString(), WalletKit.waitForText(transfer, insufficient))
        assertTrue(!transfer.binding.verifyTransfer.isEnabled)
    }

    @Test
    fun aClearedNoteIsNotOfferedAgainInTheNoteSheet() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        server.wallet.deposit(me, "USDT", "10")
        val transfer = open(TransferActivity::class.java, android.content.Intent().putExtra("roomId", KeyUtils.generateKeys().pubkey))
        click(WalletKit.dialogView(transfer), R.id.wallet_asset_item)
        assertTrue(idleUntil { transfer.asset != null })
        // I add the note "hi", open it again by its Edit label and clear it.
        click(transfer, R.id.transferNote)
        writeNote(transfer, "hi")
        val label = transfer.binding.transferNote
        // The tap lands at the last character of the label: the left padding plus that character's
        // offset, divided by the width, gives the fraction across the label.
        AppFlow.tap(label, (label.totalPaddingLeft + label.layout.getPrimaryHorizontal(label.text.length - 1)) / label.width)
        writeNote(transfer, "")
        // An empty note must put the label back to its add-note text.
        assertEquals(transfer.getString(R.string.crypto_wallet_cct_page_transfer_note_add_btn), label.text.toString())
        // Adding a note again starts from an empty field.
        click(transfer, R.id.transferNote)
        assertTrue(idleUntil { WalletKit.dialog(transfer) is TransferNoteBottomSheetFragment })
        assertEquals("", WalletKit.dialogView(transfer).findViewById<EditText>(R.id.et_transfer_note).text.toString())
    }

    /** Writes [text] in the note sheet [transfer] shows and confirms it. */
    private fun writeNote(transfer: TransferActivity, text: String) {
        // Waits for the sheet to show, then for it to close after confirming, so the caller sees
        // the label already updated.
        assertTrue(idleUntil { WalletKit.dialog(transfer) is TransferNoteBottomSheetFragment })
        val sheet = WalletKit.dialogView(transfer)
        sheet.findViewById<EditText>(R.id.et_transfer_note).setText(text)
        click(sheet, R.id.transfer_confirm)
        assertTrue(idleUntil { WalletKit.dialog(transfer) !is TransferNoteBottomSheetFragment })
    }
}
