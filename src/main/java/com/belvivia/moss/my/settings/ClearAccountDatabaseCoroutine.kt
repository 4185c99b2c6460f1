/*
 * Gets the database, then asks it to remove the user's data, passing a callback that starts the
 * account clear flow; any exception is only logged.
 */
package com.belvivia.moss.my.settings

import com.belvivia.moss.home.adapter.HomeAdapterActions
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L

fun SwitchAccountActivity.clearAccountDatabaseCoroutine(user: User) {
    try {
        DB.getDb()
        // kind 0 runs the clear-account action
        DB.removeDb(user.pubkey, user.secretKey, { HomeAdapterActions(17)(it) }, SettingsActionRunnable(this, user, 0))
    } catch (e: Exception) {
        L.e(e)
    }
}
