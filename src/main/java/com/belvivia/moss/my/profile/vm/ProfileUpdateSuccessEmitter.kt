/*
 * Reports a confirmed profile update by emitting Success with the updated user into the view
 * model's event channel, then showing the success toast once emit returns.
 */
package com.belvivia.moss.my.profile.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.hjq.toast.Toaster
import orzs.faawt.ckj_20260322175801.R

internal class ProfileUpdateSuccessEmitter(
    private val viewModel: MyProfileViewModel,
    private val user: User
) {
    suspend fun emit() {
        viewModel.eventChannel.emit(UiState.Success(user))
        Toaster.show(R.string.universal_succeed)
    }
}
