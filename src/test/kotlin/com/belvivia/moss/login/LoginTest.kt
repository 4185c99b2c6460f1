package com.belvivia.moss.login

import android.os.Looper
import android.widget.EditText
import com.belvivia.moss.AppFlow
import com.belvivia.moss.MainActivity
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val server = LocalServer().start(18080)

    @org.junit.Before
    fun log() { org.robolectric.shadows.ShadowLog.stream = System.out; AppFlow.startProviders() }

    @After
    fun stop() = server.stop()

    @Test
    fun pastingAnNsecLogsInAndOpensTheTabs() {
        val keys = KeyUtils.generateKeys()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.etLoginPrivateKey).setText(EncodingUtils.hexToNsec(keys.privkey))
        login.findViewById<android.view.View>(R.id.btnNext).performClick()

        val next = AppFlow.awaitStarted(login)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        val user = UserManager.getCurrentUser()!!
        assertEquals(keys.pubkey, user.pubkey)
        assertTrue(user.isLoginSuccess)
    }
}
