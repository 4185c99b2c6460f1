/*
 * Wraps one settings action in a callable. The constructor takes a host screen, an untyped payload
 * and a kind code, and invoke dispatches on the kind. Each action casts host and payload to the
 * types it needs, so a mismatched pair fails with a cast exception only when the action is
 * invoked.
 */
package com.belvivia.moss.my.settings

import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.EventTracker
import com.xiaojinzi.component.impl.Router
import android.app.Activity
import android.content.Intent
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SettingsActionRunnable(
    private val context: Any,
    private val payload: Serializable?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Secondary constructor for the log-out case; the user may be null.
     */
    constructor(user: User?, fragment: LogOutPopUpFragment) : this(
        fragment,
        user,
        LOG_OUT,
    )

    override fun invoke() {
        when (kind) {
            LOG_OUT -> logOutRunnable()
            CLEAR_ACCOUNT -> clearAccountRunnable()
            LANGUAGE -> languageRunnable()
            else -> textSizeRunnable()
        }
    }

    private companion object {
        const val LOG_OUT = 2
        const val LANGUAGE = 1
        const val CLEAR_ACCOUNT = 0
    }

    private fun clearAccountRunnable() {
        val activity = context as SwitchAccountActivity
        val user = payload as User
        // Runs on the activity's lifecycle scope on the main thread, so the work is cancelled if
        // the activity is destroyed.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.clearAccountCoroutine(user)
        }
    }

    private fun languageRunnable() {
        val activity = context as LanguageActivity
        val language = payload as Ref.ObjectRef<String>
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("language", language.element))
        activity.onBackPressed()
    }

    private fun logOutRunnable() {
        val fragment = context as LogOutPopUpFragment
        // A null user still records the event and navigates, with an empty pubkey.
        val pubkey = (payload as User?)?.pubkey ?: ""
        EventTracker.trackEvent(EventTracker.Event.AppLogout, mapOf("pubkey" to pubkey))
        Router.with(fragment.activity).host("app").path("/")
            .forward(RouterResultCallback(fragment, 1))
    }

    private fun textSizeRunnable() {
        val activity = context as TextSizeActivity
        val size = payload as Ref.FloatRef
        // With no current user the new size is dropped, but the screen still closes.
        UserManager.getCurrentUser()?.apply {
            textSize = size.element
            UserManager.markLoggedIn(this)
        }
        activity.onBackPressed()
    }
}
