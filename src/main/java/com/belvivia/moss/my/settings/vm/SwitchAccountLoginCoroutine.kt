/*
 * Switches the active account. It closes the Nostr client, flags the user as logged in and
 * registers and refreshes them with the group manager. It then resets the moments cache, pauses
 * 300 ms and emits Success with the user on the event channel.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.base.cache.MomentsCache
import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import java.lang.ref.SoftReference
import kotlinx.coroutines.delay

internal suspend fun switchAccountLoginCoroutine(user: User, viewModel: UserSwitchVM) {
    NostrClient.close()
    user.isLoginSuccess = true
    user.appAutoStartCheck = true
    UserManager.markLoggedIn(user)
    GroupOperateManager.registerUserContact(user)
    GroupOperateManager.refreshUser(user)

    MomentsCache.configTimestamp = 0
    // Drop the cached page and reset the soft reference
    val holder = MomentsCache.pageCacheHolder
    holder.reference?.clear()
    // A fresh empty SoftReference keeps reference non-null while its get() returns null.
    holder.reference = SoftReference(null)
    delay(300)
    viewModel.eventChannel.emit(UiState.Success(user))
}
