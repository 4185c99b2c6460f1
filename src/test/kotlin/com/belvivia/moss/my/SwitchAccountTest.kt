package com.belvivia.moss.my

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.belvivia.moss.AppFlow
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.my.settings.AddAccountPopUpFragment
import com.belvivia.moss.my.settings.SwitchAccountActivity
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import com.xiaojinzi.component.impl.Router
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

@RunWith(RobolectricTestRunner::class)
class SwitchAccountTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    /** A second account that signed in on this device before, stored but not current. */
    private fun storedAccount(name: String): User {
        val keys = KeyUtils.generateKeys()
        val user = User(keys.pubkey, keys.privkey, isLoginSuccess = true).apply { this.name = name }
        UserManager.upsertUser(user, false)
        return user
    }

    private fun openSwitchAccount(): SwitchAccountActivity {
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        Router.with(host).host("my").path("/switch-account").forward()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Me.next(host, SwitchAccountActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.rv_account)
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        return screen
    }

    @Test
    fun tappingAStoredAccountSwitchesToIt() {
        val bob = storedAccount("Bob")
        Me.signIn("Alice")
        val screen = openSwitchAccount()
        val list = screen.findViewById<RecyclerView>(R.id.rv_account)
        val bobRow = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<android.widget.TextView>(R.id.tvName)?.text?.toString() == "Bob" }
        bobRow.findViewById<android.view.View>(R.id.tvName).performClick()
        assertTrue(AppFlow.until { UserManager.getCurrentUser()?.pubkey == bob.pubkey })
    }

    @Test
    fun theAddRowOffersToAddAnAccount() {
        Me.signIn("Alice")
        val screen = openSwitchAccount()
        val list = screen.findViewById<RecyclerView>(R.id.rv_account)
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.view.View>(R.id.layoutAdd) }.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is AddAccountPopUpFragment })
    }
}
