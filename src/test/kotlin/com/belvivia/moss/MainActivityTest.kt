/*
 * Robolectric tests that drive MainActivity end to end: the battery-optimisation dialog when
 * need_proxy is set, the notice after a wallet is deleted, the crash screen, removal of older APK
 * files, and a session whose login never finished. Each test signs in through AppFlow or only
 * starts providers, builds activities with Robolectric and runs the main looper so posted work
 * happens. It then checks the intents that were started, dialog fragments found by tag, or the
 * user as UserManager stores it. The local server on port 18080 is shared through a lazy value, so
 * only tests that read it start it, and stop() shuts it down only in those tests.
 */
package com.belvivia.moss

import android.app.AlertDialog as PlatformAlertDialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.batteryopt.BatteryOptDialog
import com.belvivia.moss.base.manager.LoginFlowAction
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.ui.fragment.AlertDialogFragment
import com.belvivia.moss.crash.CrashActivity
import com.belvivia.moss.my.profile.MyProfileActivity
import com.belvivia.moss.my.profile.ProfileInputEditActivity
import com.belvivia.moss.my.settings.SwitchAccountActivity
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.wallet.settings.account.delete.result.DeleteWalletAccountResultActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orzs.faawt.ckj_20260322175801.R
import stubs.server.LocalServer
import java.io.File

/**
 * The qualifiers fix a 360 by 640 dp screen, so every test lays out at the same size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class MainActivityTest {

    /**
     * A getter, so each read returns the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The local servers, started by the tests that reach them. */
    private val servers = lazy { LocalServer().start(18080) }

    @After
    fun stop() {
        // Checking isInitialized keeps the teardown from starting a server only to stop it in
        // tests that never used one.
        if (servers.isInitialized()) servers.value.stop()
    }

    /**
     * Runs every task queued on the main looper. Robolectric does not run posted work by itself,
     * so dialogs, fragment transactions and activity starts only appear after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun withTheProxyOnTheBatteryDialogAsksToIgnoreOptimisationOnce() {
        // Reading value forces the lazy start before sign-in and before the tabs are built.
        servers.value // the relay the edited profile comes back from
        val user = AppFlow.signIn()
        // commit writes the flag synchronously, so it is already stored when the SDK environment
        // is reloaded.
        app.getSharedPreferences("env_pref", Context.MODE_PRIVATE).edit().putBoolean("need_proxy", true).commit()
        MossSdk.reloadEnv(null)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The cast throws if no fragment has this tag, so it also asserts that the dialog was
        // shown.
        val dialog = main.supportFragmentManager.findFragmentByTag("BatteryOptDialogFragment") as BatteryOptDialog
        AppFlow.tap((dialog.dialog as AlertDialog).getButton(PlatformAlertDialog.BUTTON_POSITIVE))
        idle()

        // nextStartedActivity removes the oldest recorded start from main's queue, so later reads
        // see only newer starts.
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, settings.action)
        // The request must name this app as a package URI, "package:" followed by the package
        // name.
        assertEquals("package:" + app.packageName, settings.dataString)
        // The sign-in flow ends after this, with the account as it was at its start.
        LoginFlowAction(user, {}, emptyList<Any>(), 2).invoke()
        // The user is read again from UserManager, not from the local object, so the check covers
        // the stored value after the flow ends.
        assertTrue(UserManager.findUser(user.pubkey)!!.appAutoStartCheck)

        // Me -> Profile -> name -> Confirm: the edited profile comes back from the relay, and the answer stays (watched for 10 s).
        val nav = main.findViewById<BottomNavigationView>(R.id.navView)
        // Menu index 3 is the fourth tab. Tapping its item view takes the same click path a user
        // would.
        AppFlow.tap(nav.findViewById(nav.menu.getItem(3).itemId))
        AppFlow.tap(main.findViewById(R.id.myProfile))
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MyProfileActivity::class.java.name, opened.component?.className)
        // Robolectric records started activities but never launches them, so each recorded intent
        // must be built into its own activity.
        val profile = AppFlow.open(MyProfileActivity::class.java, opened)
        AppFlow.tap(profile.findViewById(R.id.username))
        // The editor is started for a result, so its intent is read from the for-result queue,
        // which also keeps the request code.
        val edit = shadowOf(profile).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(ProfileInputEditActivity::class.java, edit.intent).setup().get()
        editor.findViewById<EditText>(R.id.input).setText("Alicia")
        AppFlow.tap(editor.findViewById(R.id.toolbar_confirm))
        // Hands the editor's result code and data back to the profile screen as onActivityResult
        // would; it is matched by the same intent.
        shadowOf(profile).receiveResult(edit.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        // The new name has to reach the username on main's tab, not only the profile screen.
        assertTrue(AppFlow.until { main.findViewById<TextView>(R.id.myUsername).text.toString() == "Alicia" })
        // assertFalse on until passes only if until returns false, meaning the flag never turned
        // false while it was watched.
        assertFalse(AppFlow.until { !UserManager.findUser(user.pubkey)!!.appAutoStartCheck })
        // A fresh MainActivity, built after the answer was stored, must not ask again.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertNull(again.supportFragmentManager.findFragmentByTag("BatteryOptDialogFragment"))
    }

    @Test
    fun afterTheWalletIsDeletedTheChatsShowTheTerminationNotice() {
        AppFlow.signIn()
        // The result screen is opened as the wallet-deletion flow would open it, with the default
        // type.
        val done = DeleteWalletAccountResultActivity.IntentFactory.createIntent(DeleteWalletAccountResultActivity.TYPE_DEFAULT, app)
        val result = Robolectric.buildActivity(DeleteWalletAccountResultActivity::class.java, done).setup().get()
        AppFlow.tap(result.findViewById<android.view.View>(R.id.btnDelete))
        idle()
        val intent = shadowOf(result).nextStartedActivity
        // Building main from the result screen's intent carries over any extras it set, which is
        // how the notice reaches the chat list.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()

        val alert = main.supportFragmentManager.findFragmentByTag("AlertDialogFragment") as AlertDialogFragment
        // android.R.id.message is the platform view that holds an AlertDialog's message.
        val message = alert.dialog!!.findViewById<TextView>(android.R.id.message)
        assertEquals(main.getString(R.string.crypto_wallet_tokark_acct_termination_chat_list_popup_content), message.text.toString())
        AppFlow.tap((alert.dialog as AlertDialog).getButton(PlatformAlertDialog.BUTTON_POSITIVE))
        idle()
        // The positive button must dismiss the dialog and remove its fragment as well.
        assertNull(main.supportFragmentManager.findFragmentByTag("AlertDialogFragment"))
    }

    @Test
    fun anUncaughtErrorOpensTheCrashScreenOnlyWhileTheAppIsInFrontAndItsCloseButtonClosesIt() {
        // Providers only, with no sign-in, because the crash handling is checked without a user.
        AppFlow.startProviders()
        // The controller is kept, not the activity, so the test can drive pause, stop, restart and
        // resume.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun crashIn(thread: String): Intent? {
            // join waits for the thread to die, so its uncaught-exception handling has finished
            // before the check.
            Thread({ throw IllegalStateException("boom") }, thread).apply { start(); join() }
            return AppFlow.waitFor(2_000, clock = true) {
                // Drains the application's started intents until the queue runs dry (the sequence
                // ends at the first null) and keeps the first CrashActivity. Other starts are
                // dropped, and the result is null if none was recorded.
                generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == CrashActivity::class.java.name }
            }
        }
        // In the background (its screen stopped) the app ends without a crash screen.
        main.pause().stop()
        // Advances the looper clock one second so any work posted while stopping runs before the
        // crash.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNull(crashIn("worker-6"))

        main.restart().resume()
        // The intent that the crash started opens the screen, so its extras are what the rows
        // show.
        val crash = Robolectric.buildActivity(CrashActivity::class.java, crashIn("worker-7")).setup().get()
        idle()
        val rows = AppFlow.texts(crash.findViewById<RecyclerView>(R.id.recyclerView))
        assertEquals("worker-7", rows[0])
        // rows[1] doubles as the failure message, so a mismatch prints the actual text.
        assertTrue(rows[1], rows[1].startsWith("java.lang.IllegalStateException: boom"))

        val close = crash.findViewById<android.widget.ImageView>(R.id.imageClose)
        assertTrue(close.drawable != null)
        AppFlow.tap(close)
        assertTrue(crash.isFinishing)
    }

    @Test
    fun startingTheTabsDeletesApksOlderThanThisBuild() {
        AppFlow.signIn()
        val dir = app.getExternalFilesDir("apk")!!.apply { mkdirs() }
        // One file is named for the build before this one and one for the current build, so the
        // test can check that only older builds are removed.
        val old = File(dir, "${MossSdk.buildNumber - 1}.apk").apply { writeText("old") }
        val current = File(dir, "${MossSdk.buildNumber}.apk").apply { writeText("current") }

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Deletion may happen off the main thread, so the file's absence is polled rather than
        // checked once.
        assertTrue(AppFlow.until { !old.exists() })
        assertTrue(current.exists())
    }

    @Test
    fun theBatteryDialogStaysAwayWhenOptimisationIsAlreadyIgnored() {
        AppFlow.signIn()
        app.getSharedPreferences("env_pref", Context.MODE_PRIVATE).edit().putBoolean("need_proxy", true).commit()
        MossSdk.reloadEnv(null)
        // The shadow PowerManager reports that the app already ignores optimisation; this is the
        // only difference from the first test's setup.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("BatteryOptDialogFragment"))
    }

    @Test
    fun aSessionThatNeverFinishedLoggingInGoesToSwitchAccount() {
        val user = AppFlow.signIn()
        user.isLoginSuccess = false
        // Storing the flag through upsertUser makes MainActivity see a session whose login did not
        // finish.
        UserManager.upsertUser(user, true)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits only until some activity has been started; other starts may come with it.
        AppFlow.until { shadowOf(main).peekNextStartedActivity() != null }
        // Drains every recorded start; single then fails if SwitchAccountActivity was started zero
        // or several times.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        val switch = started.single { it.component?.className == SwitchAccountActivity::class.java.name }
        assertTrue(switch.getBooleanExtra("isLogout", false))
        // The account must also stop being the current one, not only be sent to the switch screen.
        assertFalse(UserManager.findUser(user.pubkey)!!.isCurrent)
    }
}

