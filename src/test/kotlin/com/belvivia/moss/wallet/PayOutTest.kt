/*
 * Robolectric tests of withdrawing USDT against a LocalServer. The payOut helper seeds the account
 * on the server (agreed, PIN 246802, 10 USDT). It walks from the dashboard through the asset and
 * network dialogs and returns a PayOutActivity with a chain selected, and each test then types
 * into its fields. The full path runs from PayOut to TransactionDetailActivity to PinCodeActivity.
 * Each hop is checked through the Intent the previous screen started, and the test ends by reading
 * the balance back from the server.
 */
package com.belvivia.moss.wallet

import android.widget.EditText
import com.belvivia.moss.AppFlow
import app.wallet.flow.CreateWalletAccountFlow
import com.belvivia.moss.wallet.WalletKit.click
import com.belvivia.moss.wallet.WalletKit.idleUntil
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.AppFlow.texts
import com.belvivia.moss.wallet.WalletKit.typePin
import com.belvivia.moss.wallet.model.WalletAccountCreateReq
import com.belvivia.moss.wallet.payout.PayOutActivity
import com.belvivia.moss.wallet.settings.account.SelectAccountActivity
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class PayOutTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /**
     * 0x followed by 40 hex digits (20 repeats of "ab"): a well-formed address, in contrast to
     * "not-an-address" further down.
     */
    private val address = "0x" + "ab".repeat(20)

    /** Dashboard → Withdraw → the asset → the withdrawal screen with its network picked. */
    private fun payOut(me: String): PayOutActivity {
        server.wallet.agree(me)
        server.wallet.setPin(me, "246802")
        server.wallet.deposit(me, "USDT", "10")
        val dashboard = open(WalletDashboardActivity::class.java)
        // The taps below wait until the cached profile reports PIN enabled and both wallet caches
        // are filled, so the dashboard works from the seeded server state.
        assertTrue(idleUntil { com.belvivia.moss.sdk.cache.UserProfileCache.userProfile?.pinCodeEnable == true })
        assertTrue(idleUntil { app.usercache.WalletConfigCache.get() != null && app.usercache.WalletDataCache.get() != null })
        click(dashboard, R.id.wallet_top_up)
        // The dashboard button opens a dialog of assets. Picking the asset starts PayOutActivity,
        // which in turn opens its own dialog for the network.
        click(WalletKit.dialogView(dashboard), R.id.wallet_asset_item)
        val next = nextStarted(dashboard)!!
        assertEquals(PayOutActivity::class.java.name, next.component?.className)
        val payOut = open(PayOutActivity::class.java, next)
        click(WalletKit.dialogView(payOut), R.id.wallet_chain_item)
        // Tests get the screen only once selectedChain has been set from the network dialog.
        assertTrue(idleUntil { payOut.selectedChain != null })
        return payOut
    }

    @Test
    fun aWithdrawalToAnAddressIsSentAfterThePin() {
        val me = WalletKit.signIn()
        val payOut = payOut(me)
        assertTrue(AppFlow.barAtTop(payOut.binding.payOutToolbar))
        val b = payOut.binding
        // The amount is titled as the withdrawal amount, Withdraw reads so, and no stray Submit shows.
        assertEquals(listOf(R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title, R.string.crypto_wallet_withdraw_detail_page_withdraw_btn)
            .map { payOut.getString(it) }, listOf(b.tvWithdrawAmountTitle, b.tvWithdraw).map { it.text.toString() })
        // Checks every text on the screen, so a Submit label anywhere fails the test.
        assertTrue(texts(payOut).toString(), "Submit" !in texts(payOut))
        payOut.findViewById<EditText>(R.id.etAddress).setText(address)
        payOut.findViewById<EditText>(R.id.etWithdraw).setText("4")
        // The switch takes the typed 4 as the amount received, and again as the amount withdrawn.
        for (title in listOf(R.string.crypto_wallet_withdraw_detail_page_receiving_amt_title, R.string.crypto_wallet_withdraw_detail_page_withdrawal_amt_title)) {
            AppFlow.tapScrolled(b.ivSwitchWithMode)
            // Worked through: the first tap sets the receiving title and the second sets the
            // withdrawal title back. The amount line reads "4 USDT" after both taps.
            assertEquals(listOf(payOut.getString(title), "4 USDT"), listOf(b.tvWithdrawAmountTitle, b.tvWithdrawAmount).map { it.text.toString() })
        }
        assertTrue(texts(payOut).toString(), idleUntil { payOut.binding.tvWithdraw.isEnabled })
        click(payOut, R.id.tvWithdraw)
        val confirm = nextStarted(payOut)!!
        // Withdraw does not send yet; it opens the transaction detail as a confirmation step. That
        // step's withdraw_submit then starts the PIN screen with requestPath "withdrawal".
        assertEquals(TransactionDetailActivity::class.java.name, confirm.component?.className)
        val detail = open(TransactionDetailActivity::class.java, confirm)
        assertTrue(AppFlow.barAtTop(detail.findViewById(R.id.toolbar)))
        click(detail, R.id.withdraw_submit)
        val pin = nextStarted(detail)!!
        assertEquals("withdrawal", pin.getStringExtra("requestPath"))
        typePin(open(PinCodeActivity::class.java, pin), "246802")
        // 10 USDT deposited minus 4 withdrawn leaves 6 once the server accepts the PIN.
        assertTrue(idleUntil { server.wallet.balance(me, "USDT") == BigDecimal("6") })
    }

    @Test
    fun theModeSwitchWorksBeforeAnAmountIsTyped() {
        val payOut = payOut(WalletKit.signIn())
        // Tapping the switch with the amount field still empty must still flip the title to the
        // receiving amount.
        AppFlow.tapScrolled(payOut.binding.ivSwitchWithMode)
        assertEquals(payOut.getString(R.string.crypto_wallet_withdraw_detail_page_receiving_amt_title), payOut.binding.tvWithdrawAmountTitle.text.toString())
    }

    @Test
    fun aSavedBeneficiaryFillsTheWithdrawalAddress() {
        val me = WalletKit.signIn()
        // Saves a beneficiary through the app's own flow before the screen opens. single() fails
        // unless the flow emits exactly one value.
        runBlocking { CreateWalletAccountFlow(WalletAccountCreateReq("Cold storage", "address", contactAddress = address))().toList().single() }
        val payOut = payOut(me)
        click(payOut, R.id.addAccountContact)
        val next = nextStarted(payOut)!!
        assertEquals(SelectAccountActivity::class.java.name, next.component?.className)
        val select = open(SelectAccountActivity::class.java, next)
        click(select, R.id.beneficiary_account_item)
        assertTrue(idleUntil { select.isFinishing })
        // Robolectric does not pass results between activities opened this way. Once the picker is
        // finishing, its result code and Intent are handed to payOut by hand.
        shadowOf(payOut).receiveResult(next, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        // The chosen beneficiary's contactAddress must end up in the address field.
        assertTrue(idleUntil { payOut.binding.etAddress.text.toString() == address })
    }

    @Test
    fun theServersAddressCheckEndsAndClearingFreesTheField() {
        val payOut = payOut(WalletKit.signIn())
        val b = payOut.binding
        b.etWithdraw.setText("1.25")
        b.etAddress.setText(address)
        val checking = payOut.getString(R.string.crypto_wallet_withdraw_detail_page_address_field_checking_tip)
        // Both must hold at once: Withdraw is enabled for 1.25 to the valid address, and the
        // checking tip has left the screen.
        assertTrue(texts(payOut).toString(), idleUntil { b.tvWithdraw.isEnabled && checking !in texts(payOut) })
        AppFlow.tapScrolled(b.ivClearAddress)
        // After clearing, tapping the field must give it focus again.
        AppFlow.tapScrolled(b.etAddress)
        assertTrue(b.etAddress.hasFocus())
    }

    @Test
    fun aWithdrawalToAMalformedAddressIsRefused() {
        val me = WalletKit.signIn()
        val payOut = payOut(me)
        payOut.findViewById<EditText>(R.id.etAddress).setText("not-an-address")
        payOut.findViewById<EditText>(R.id.etWithdraw).setText("1")
        val invalid = payOut.getString(R.string.crypto_wallet_withdraw_detail_page_address_field_invalid_tip)
        // A malformed address shows the invalid tip and keeps Withdraw disabled.
        assertTrue(texts(payOut).toString(), WalletKit.waitForText(payOut, invalid))
        assertTrue(!payOut.binding.tvWithdraw.isEnabled)
        // The clear icon (drawn, as is the mode switch next to it) empties the address.
        assertTrue(payOut.binding.ivClearAddress.drawable != null && payOut.binding.ivSwitchWithMode.drawable != null)
        AppFlow.tapScrolled(payOut.binding.ivClearAddress)
        assertEquals("", payOut.binding.etAddress.text.toString())
    }
}
