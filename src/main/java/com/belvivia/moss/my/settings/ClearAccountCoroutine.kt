/*
 * Deletes a saved account, records the removal event, then reloads the remaining accounts to
 * decide whether to stay on the account list or restart at the login introduction.
 */
package com.belvivia.moss.my.settings

import android.content.Intent
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.util.EventTracker
import com.xiaojinzi.component.impl.Router

internal fun SwitchAccountActivity.clearAccountCoroutine(user: User) {
    UserManager.deleteUser(user)
    EventTracker.trackEvent(
        EventTracker.Event.ClearAccount,
        mapOf("pubkey" to user.pubkey),
    )
    val accounts = SwitchAccountActivity.loadAccounts()
    when {
        // One remaining account and zero remaining accounts both take the else branch and leave
        // this screen.
        accounts.size > 1 -> {
            toggleEditMode(adapter)
            adapter.listView.submitList(accounts)
        }

        else -> {
            ActivityStack.finishAllButTop()
            Router.with(this).host("login").addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .path("/introduction")
                .forward(RouterResultCallback(this, 2))
        }
    }
}
