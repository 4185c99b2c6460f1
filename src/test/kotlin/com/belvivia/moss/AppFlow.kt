package com.belvivia.moss

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the start/login tests: the manifest's start-up provider, a signed-in user, waiting for a screen. */
object AppFlow {

    /** Runs the start-up provider the manifest declares (it sets up WorkManager), as the system does at start. */
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "orzs.faawt.ckj_20260322175801.androidx-startup")
    }

    fun signIn(): User {
        val keys = KeyUtils.generateKeys()
        val user = User(keys.pubkey, keys.privkey)
        UserManager.login(user)
        return user
    }

    /** Idles the main looper until [activity] starts another screen, or gives null after [timeoutMs]. */
    fun awaitStarted(activity: Activity, timeoutMs: Long = 10_000): Intent? {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** Idles the main looper until [condition] holds, for at most [timeoutMs]; gives the last answer. */
    fun until(timeoutMs: Long = 5_000, condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condition()
    }
}
