package com.belvivia.moss

import android.app.AlertDialog as PlatformAlertDialog
import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.batteryopt.BatteryOptDialog
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.login.RegisterActivity
import com.belvivia.moss.login.ShowKeysActivity
import com.belvivia.moss.sdk.MossSdk
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer

/**
 * The battery-optimisation answer of a new account, against the local servers: its own class, so the sign-up is the
 * first of the process (as on a new install) and opens the account's relay subscription.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class SignUpBatteryAnswerTest {

    private val server = LocalServer().start(18080)

    @After
    fun stop() = server.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theAnswerStaysAfterASignUp() {
        AppFlow.startProviders()
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<EditText>(R.id.etUserName).setText("Alice")
        AppFlow.tap(register.findViewById(R.id.btnNext))
        val keys = AppFlow.open(ShowKeysActivity::class.java, AppFlow.awaitStarted(register))
        val me = UserManager.getCurrentUser()!!.pubkey
        RuntimeEnvironment.getApplication().getSharedPreferences("env_pref", Context.MODE_PRIVATE).edit().putBoolean("need_proxy", true).commit()
        MossSdk.reloadEnv(null)
        AppFlow.tap(keys.findViewById(R.id.btnNext))
        val main = Robolectric.buildActivity(MainActivity::class.java, AppFlow.awaitStarted(keys)).setup().get()
        idle()
        val dialog = main.supportFragmentManager.findFragmentByTag("BatteryOptDialogFragment") as BatteryOptDialog
        AppFlow.tap((dialog.dialog as AlertDialog).getButton(PlatformAlertDialog.BUTTON_POSITIVE))

        // The new account's profile comes back from the relay as the tabs start; the answer stays (watched for 10 s).
        assertFalse(AppFlow.until { !UserManager.findUser(me)!!.appAutoStartCheck })
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertNull(again.supportFragmentManager.findFragmentByTag("BatteryOptDialogFragment"))
    }
}
