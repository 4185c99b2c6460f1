/*
 * Starts a login from a user-entered nsec key. It shows loading, decodes the trimmed key to hex,
 * then logs out the current user and continues through ViewModelLaunchAction.
 */
package com.belvivia.moss.login.vm

import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils

internal suspend fun LoginVM.loginStartCoroutine(owner: LifecycleOwner, keyStr: String) {
    stateFlow.emit(UiState.Loading())
    // Decode the nsec key to hex
    val privateKeyHex = EncodingUtils.nsecToHex(keyStr.trim())

    UserManager.logout(null, ViewModelLaunchAction(this, privateKeyHex, owner))
}
