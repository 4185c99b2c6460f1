/*
 * Emits a loading state, then logs out, passing this view model and the secret key to
 * SwitchAccountCallback.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.UiState

suspend fun UserSwitchVM.SwitchAccountLoginStart(secretKey: String) {
    eventChannel.emit(UiState.Loading())
    UserManager.logout(null, SwitchAccountCallback(this, secretKey))
}
