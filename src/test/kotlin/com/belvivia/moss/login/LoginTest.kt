/*
 * Robolectric tests for the private-key login screen. They cover logging in with a valid nsec, the
 * header's back arrow, the terms link, when Next becomes enabled, the invalid-key error, and the
 * refusal to log in again with the signed-in account's own key. Each test gets its own LocalServer
 * on port 18080, which @After stops. The tests that run a real login call AppFlow.startProviders
 * first. Navigation is checked from the next started intent, read from the shadow directly or
 * through AppFlow.awaitStarted.
 */
package com.belvivia.moss.login

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.toolkit.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LoginTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    @Test
    fun pastingAnNsecLogsInAndOpensTheTabs() {
        AppFlow.startProviders()
        // A fresh key pair each run. The private key is typed in its nsec form, converted from
        // hex.
        val keys = KeyUtils.generateKeys()
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val login = screen.get()
        login.findViewById<EditText>(R.id.etLoginPrivateKey).setText(EncodingUtils.hexToNsec(keys.privkey))
        AppFlow.tap(login.findViewById(R.id.btnNext))

        // awaitStarted may give null, in which case the null-safe chain fails the assertion
        // instead of throwing.
        val next = AppFlow.awaitStarted(login)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // After login, the current user holds the generated public key and is flagged as logged
        // in.
        val user = UserManager.getCurrentUser()!!
        assertEquals(keys.pubkey, user.pubkey)
        assertTrue(user.isLoginSuccess)
        // The login screen is left once the tabs open; it is closed before the server stops, or the
        // dropped relay's error would reach its screen after this test (as the next test starts up).
        screen.pause().stop().destroy()
    }

    @Test
    fun theHeadersBackArrowLeadsBackToTheIntroduction() {
        val intro = Robolectric.buildActivity(AppIntroductionActivity::class.java).setup().get()
        AppFlow.tap(intro.findViewById(R.id.appIntroLogin))
        // AppFlow.open builds the activity named by the intent the introduction started.
        val login = AppFlow.open(LoginActivity::class.java, AppFlow.awaitStarted(intro))
        // The header at the screen's top shows its back arrow; tapping it goes back to the introduction.
        val header = login.findViewById<ViewGroup>(R.id.llTopHeader)
        val arrow = header.getChildAt(0) as ImageView
        AppFlow.tap(arrow)
        // A difference of 0 between the header's top and its parent's top padding puts the header
        // first in the parent's content area. The arrow must also carry a drawable. Both values
        // stay readable after the tap.
        assertEquals(listOf(0, true), listOf(header.top - (header.parent as View).paddingTop, arrow.drawable != null))
        // The arrow starts the introduction screen rather than only closing the login.
        assertEquals(AppIntroductionActivity::class.java.name, AppFlow.awaitStarted(login)?.component?.className)
    }

    @Test
    fun theTermsLinkOpensTheTermsOfService() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val eula = login.findViewById<TextView>(R.id.eula)
        assertTrue(eula.text.contains(login.getString(R.string.tos_link)))
        // The terms text must contain the tos_link string. Its only clickable span opens
        // WebActivity with a "url" extra equal to Language.termsOfServiceUrl.
        val link = (eula.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        link.onClick(eula)

        val web = shadowOf(login).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component?.className)
        assertEquals(Language.termsOfServiceUrl, web.getStringExtra("url"))
    }

    @Test
    fun nextWaitsForAKeyAndTheErrorStaysHidden() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val next = login.findViewById<android.view.View>(R.id.btnNext)
        val key = login.findViewById<EditText>(R.id.etLoginPrivateKey)
        // Next starts disabled and the error starts hidden. Text of only spaces keeps Next
        // disabled, while any non-blank text enables it, even the incomplete "nsec1". So whether
        // the key is valid is decided only on tap.
        assertFalse(next.isEnabled)
        assertEquals(View.GONE, login.findViewById<android.view.View>(R.id.tvInvalidKeyError).visibility)
        key.setText("   ")
        assertFalse(next.isEnabled)
        key.setText("nsec1")
        assertTrue(next.isEnabled)
    }

    @Test
    fun aKeyThatIsNotAnNsecShowsTheInvalidKeyError() {
        AppFlow.startProviders()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // This text passes the non-blank check, so the tap goes through and the key is rejected.
        login.findViewById<EditText>(R.id.etLoginPrivateKey).setText("not a key")
        AppFlow.tap(login.findViewById(R.id.btnNext))

        val error = login.findViewById<android.view.View>(R.id.tvInvalidKeyError)
        // until polls until the error becomes visible, returning false if it never does.
        assertTrue(AppFlow.until { error.visibility == View.VISIBLE })
        // A refused key leaves any dialog of the login fragment closed and starts no screen.
        assertNull(login.loginFragment?.dialog?.takeIf { it.isShowing })
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun theSignedInAccountsOwnKeyIsNotLoggedInTwice() {
        // signIn yields a logged-in user, whose own nsec is typed in again below.
        val user = AppFlow.signIn()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etLoginPrivateKey).setText(user.nsec)
        AppFlow.tap(login.findViewById(R.id.btnNext))

        val alert = login.supportFragmentManager.findFragmentByTag("AlertDialogFragment") as AlertDialogFragment
        val message = alert.dialog!!.findViewById<TextView>(android.R.id.message).text.toString()
        // The message is the multi_account_relogin_content string with the user's showName
        // appended. The current account stays the same user.
        assertEquals(login.getString(R.string.multi_account_relogin_content) + user.showName, message)
        assertEquals(user.pubkey, UserManager.getCurrentUser()!!.pubkey)
    }
}

