/*
 * Robolectric tests of the wallet's security settings against a LocalServer. They cover the
 * security level, setting and confirming a payment PIN, turning the authenticator on and off, a
 * daily limit and account termination. Tests open SecurityActivity, tap a switch or row, sometimes
 * confirm an alert, then open each next screen from the Intent the previous one started. This
 * checks every hop's target and extras on the way. Success is read back from the server's wallet
 * state (PIN, 2FA, limit, agreement). Refusals show as a tip text appearing while that state stays
 * unchanged.
 */
package com.belvivia.moss.wallet

import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import com.belvivia.moss.wallet.settings.security.auth2f.Auth2FActivity
import com.belvivia.moss.wallet.settings.security.auth2f.verify.Auth2FVerifyActivity
import com.belvivia.moss.wallet.settings.security.limit.DailyLimitActivity
import com.belvivia.moss.wallet.settings.account.delete.DeleteWalletAccountActivity
import com.belvivia.moss.wallet.WalletKit.click
import com.belvivia.moss.wallet.WalletKit.idleUntil
import com.belvivia.moss.wallet.WalletKit.nextStarted
import com.belvivia.moss.wallet.WalletKit.open
import com.belvivia.moss.AppFlow
import com.belvivia.moss.AppFlow.texts
import com.belvivia.moss.wallet.WalletKit.typePin
import com.belvivia.moss.wallet.WalletKit.waitForText
import com.belvivia.moss.wallet.settings.security.SecurityActivity
import com.belvivia.moss.wallet.settings.security.pin.PinCodeActivity
import com.xiaojinzi.component.impl.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SecurityTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /**
     * Agrees for me and opens the screen, returning it only once tvSecurityLevel shows text, so
     * tests start from a loaded screen.
     */
    private fun security(me: String): SecurityActivity {
        server.wallet.agree(me)
        val screen = open(SecurityActivity::class.java)
        assertTrue(texts(screen).toString(), idleUntil { screen.binding.tvSecurityLevel.text.isNotEmpty() })
        return screen
    }

    @Test
    fun theSecurityRouteShowsTheLevelOfAWalletWithoutPin() {
        val me = WalletKit.signIn()
        server.wallet.agree(me)
        val hub = open(WalletServiceActivity::class.java)
        Router.with(hub).hostAndPath("wallet/security").forward()
        val next = nextStarted(hub)!!
        assertEquals(SecurityActivity::class.java.name, next.component?.className)
        val screen = open(SecurityActivity::class.java, next)
        // No PIN is set in this test, so the level must read low.
        assertTrue(texts(screen).toString(), waitForText(screen, screen.getString(R.string.crypto_wallet_security_page_level_low)))
        val b = screen.binding
        assertTrue(listOf(b.switchPinCode, b.switch2fa, b.switchVerificationFree).all { it.text.isNotBlank() })
        // The first child of each row must be a TextView with a label; the cast fails otherwise.
        assertTrue(listOf(b.rlModifyPinCode, b.rlForgotPinCode, b.rlEditVerificationFree).all { (it.getChildAt(0) as android.widget.TextView).text.isNotBlank() })
    }

    @Test
    fun aPaymentPinIsSetByTypingItTwice() {
        val me = WalletKit.signIn()
        val screen = security(me)
        click(screen, R.id.switch_pin_code)
        val first = nextStarted(screen)!!
        // getIntExtra defaults to 0, so a missing type fails. Type 1 is the first entry and type 2
        // the confirmation.
        assertEquals(1, first.getIntExtra("type", 0))
        val enter = open(PinCodeActivity::class.java, first)
        typePin(enter, "246810")
        val second = nextStarted(enter)!!
        assertEquals(2, second.getIntExtra("type", 0))
        val confirm = open(PinCodeActivity::class.java, second)
        typePin(confirm, "246810")
        // The failure message reports whether WALLET_KEY is present in the normal key-value store.
        assertTrue("wallet key set: " + (app.kv.PreferenceStore.getNormalKv().store.getString("WALLET_KEY", null) != null),
            idleUntil { server.wallet.pinEnabled(me) })
        // The success popup shows over the confirmation screen.
        assertTrue(texts(WalletKit.dialogView(confirm)).toString(),
            texts(WalletKit.dialogView(confirm)).contains(confirm.getString(R.string.crypto_wallet_security_pin_success_popup_title)))
    }

    @Test
    fun theAuthenticatorIsEnabledWithItsCode() {
        val me = WalletKit.signIn()
        val screen = security(me)
        assertTrue(AppFlow.barAtTop(screen.binding.securityToolbar))
        click(screen, R.id.switch_2fa)
        val setup = nextStarted(screen)!!
        assertEquals(Auth2FActivity::class.java.name, setup.component?.className)
        val auth = open(Auth2FActivity::class.java, setup)
        // Waits for the masked secret containing "****".
        assertTrue(texts(auth).toString(), idleUntil { texts(auth).any { it.contains("****") } })
        assertTrue(AppFlow.barAtTop(auth.findViewById(R.id.auth2fToolbar)) && auth.findViewById<ImageView>(R.id.ivCopyAuth2f).drawable != null)
        assertEquals(listOf(auth.getString(R.string.sign_up_next_button)), texts(auth.findViewById(R.id.tvAuth2fNext)))
        click(auth, R.id.tvAuth2fNext)
        val verify = open(Auth2FVerifyActivity::class.java, nextStarted(auth)!!)
        assertTrue(AppFlow.barAtTop(verify.findViewById(R.id.toolbar)))
        // Submit with no code is refused; the code goes in the screen's one input.
        click(verify, R.id.verifySubmit)
        assertTrue(texts(verify).toString(), waitForText(verify, verify.getString(R.string.crypto_wallet_security_twofa_verify_invalid_tip)))
        assertTrue(!server.wallet.twoFaEnabled(me))
        // The one EditText among the screen's touchables gets the server's current code. single()
        // fails if there are none or several.
        verify.window.decorView.touchables.filterIsInstance<EditText>().single().setText(server.wallet.twoFaCode(me))
        click(verify, R.id.verifySubmit)
        assertTrue(idleUntil { server.wallet.twoFaEnabled(me) })
    }

    @Test
    fun backFromTheCodeKeepsTheAuthenticatorSetupOpenWithAFreshSecret() {
        val screen = security(WalletKit.signIn())
        click(screen, R.id.switch_2fa)
        val auth = open(Auth2FActivity::class.java, nextStarted(screen)!!)
        // Reads the code view as a TextView whatever its declared type.
        val code = { (auth.binding.tv2faCode as android.widget.TextView).text.toString() }
        assertTrue(texts(auth).toString(), idleUntil { code().contains("****") })
        val secret = code()
        click(auth, R.id.tvAuth2fNext)
        val next = nextStarted(auth)!!
        val verify = open(Auth2FVerifyActivity::class.java, next)
        verify.onBackPressedDispatcher.onBackPressed()
        // Robolectric does not deliver the verify screen's result, so it is handed to auth by
        // hand. The setup must then show a new secret and stay open.
        shadowOf(auth).receiveResult(next, shadowOf(verify).resultCode, shadowOf(verify).resultIntent)
        assertTrue(texts(auth).toString(), idleUntil { code() != secret } && !auth.isFinishing)
    }

    @Test
    fun theAuthenticatorIsDisabledAfterVerifyingItsCode() {
        val me = WalletKit.signIn()
        // The authenticator is enabled on the server first, so the switch should load checked.
        server.wallet.enableTwoFa(me)
        val screen = security(me)
        assertTrue(idleUntil { screen.binding.switch2fa.isChecked })
        click(screen, R.id.switch_2fa)
        // Turning it off asks for confirmation first. Only then does the verify screen start, with
        // request_path disable_2fa.
        WalletKit.confirmAlert(screen)
        val next = nextStarted(screen)!!
        assertEquals(Auth2FVerifyActivity::class.java.name, next.component?.className)
        assertEquals("disable_2fa", next.getStringExtra("request_path"))
        val verify = open(Auth2FVerifyActivity::class.java, next)
        val code = server.wallet.twoFaCode(me)
        // The wrong code is the right one plus one, wrapped to six digits: 123456 becomes 123457,
        // and 999999 becomes 000000.
        verify.findViewById<EditText>(R.id.etCode).setText(((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0'))
        click(verify, R.id.verifySubmit)
        assertTrue(texts(verify).toString(), waitForText(verify, verify.getString(R.string.crypto_wallet_security_twofa_verify_invalid_tip)))
        // The refused code leaves the authenticator on.
        assertTrue(server.wallet.twoFaEnabled(me))
        verify.findViewById<EditText>(R.id.etCode).setText(code)
        click(verify, R.id.verifySubmit)
        assertTrue(idleUntil { !server.wallet.twoFaEnabled(me) })
    }

    @Test
    fun aDailyLimitIsSetAfterThePin() {
        val me = WalletKit.signIn()
        server.wallet.setPin(me, "987654")
        val screen = security(me)
        click(screen, R.id.switch_verification_free)
        WalletKit.confirmAlert(screen)
        val next = nextStarted(screen)!!
        assertEquals(DailyLimitActivity::class.java.name, next.component?.className)
        val limit = open(DailyLimitActivity::class.java, next)
        assertTrue(AppFlow.barAtTop(limit.findViewById(R.id.limitToolbar)))
        // An empty limit cannot be submitted.
        AppFlow.tap(limit.findViewById(R.id.verifySubmit))
        // With the limit empty, nothing may start within 1_000.
        assertNull(nextStarted(limit, 1_000))
        // The limit takes whole amounts: a typed decimal point is left out.
        limit.findViewById<EditText>(R.id.etDailyLimit).onCreateInputConnection(EditorInfo())!!.commitText("45.5", 1)
        AppFlow.tap(limit.findViewById(R.id.verifySubmit))
        val pin = nextStarted(limit)!!
        assertEquals("edit_daily_limit", pin.getStringExtra("requestPath"))
        typePin(open(PinCodeActivity::class.java, pin), "987654")
        assertTrue(server.wallet.requests.toString(), idleUntil { server.wallet.passAmount(me) == java.math.BigDecimal("455") })
    }

    @Test
    fun theWalletAccountIsTerminatedAfterThePin() {
        val me = WalletKit.signIn()
        server.wallet.setPin(me, "101010")
        val screen = security(me)
        click(screen, R.id.tv_delete_wallet_account)
        val delete = open(DeleteWalletAccountActivity::class.java, nextStarted(screen)!!)
        val confirm = delete.binding.confirmDeleteWalletAccount
        assertEquals(listOf(delete.getString(R.string.crypto_wallet_tokark_acct_termination_page_title)), texts(confirm))
        // Confirm waits for the acknowledgement; the tick shows its state next to its words.
        AppFlow.tap(confirm)
        // Tapping confirm before ticking the acknowledgement shows no dialog.
        assertNull(WalletKit.dialog(delete))
        // Keeps the current state drawable so the tick can be checked by identity afterwards.
        val unticked = delete.binding.selectedIcon.drawable.current
        AppFlow.tap(delete.binding.llDeleteWalletAccount)
        assertTrue(texts(delete.binding.llDeleteWalletAccount).isNotEmpty() && delete.binding.selectedIcon.drawable.current !== unticked)
        AppFlow.tap(confirm)
        WalletKit.confirmAlert(delete)
        val pin = nextStarted(delete)!!
        // Accepts the request path under either extra key name.
        assertEquals("delete_wallet_account", pin.getStringExtra("requestPath") ?: pin.getStringExtra("request_path"))
        val pinScreen = open(PinCodeActivity::class.java, pin)
        typePin(pinScreen, "101010")
        // Termination shows as the account no longer being agreed on the server.
        val terminated = idleUntil { !server.wallet.agreed(me) }
        assertTrue(texts(pinScreen).toString() + server.wallet.requests, terminated)
    }

    @Test
    fun aPinConfirmedWithOtherDigitsIsRefused() {
        val me = WalletKit.signIn()
        val screen = security(me)
        click(screen, R.id.switch_pin_code)
        val enter = open(PinCodeActivity::class.java, nextStarted(screen)!!)
        typePin(enter, "111111")
        val confirm = open(PinCodeActivity::class.java, nextStarted(enter)!!)
        typePin(confirm, "222222")
        // Mismatched digits, 111111 then 222222, show the invalid tip and leave no PIN set on the
        // server.
        assertTrue(texts(confirm).toString(), waitForText(confirm, confirm.getString(R.string.crypto_wallet_security_pin_verify_invalid_tip)))
        assertTrue(!server.wallet.pinEnabled(me))
    }
}
