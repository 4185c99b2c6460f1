/*
 * Emits Success with the given user into the view model's event channel without any toast, and
 * subscribeMetadata uses it for the current user.
 */
package com.belvivia.moss.my.profile.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User

internal class UserSuccessEmitter(
    private val viewModel: MyProfileViewModel,
    private val user: User
) {
    suspend fun emit() {
        viewModel.eventChannel.emit(UiState.Success(user))
    }
}
