/*
 * Finishes a successful login. It closes the Nostr client, flags and stores the user as logged in,
 * registers and refreshes the user's group contacts, and drops the cached moments. After a 300 ms
 * pause it emits the success state.
 */
package com.belvivia.moss.login.vm

import com.belvivia.moss.base.cache.MomentsCache
import com.belvivia.moss.base.manager.GroupOperateManager
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.NostrClient
import java.lang.ref.SoftReference
import kotlinx.coroutines.delay

internal suspend fun LoginVM.loginSuccessCoroutine(user: User) {
    NostrClient.close()
    user.isLoginSuccess = true
    UserManager.markLoggedIn(user)
    GroupOperateManager.registerUserContact(user)
    GroupOperateManager.refreshUser(user)
    // Drop the cached moments of the previous session
    MomentsCache.configTimestamp = 0L
    val holder = MomentsCache.pageCacheHolder
    holder.reference?.clear()
    // The holder keeps a non-null SoftReference, but get() on it returns null, so no cached page
    // remains.
    holder.reference = SoftReference(null)
    delay(300)
    stateFlow.emit(UiState.Success(user))
}
