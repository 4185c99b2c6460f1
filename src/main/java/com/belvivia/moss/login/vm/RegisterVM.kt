/*
 * Holds the registration state and the event that is waiting for a relay OK, and starts the avatar
 * upload. RegisterListener reads and clears pendingEvent.
 */
package com.belvivia.moss.login.vm

import androidx.compose.runtime.PairDispatchTask
import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.login.RegisterInitAction
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.model.Event
import kotlinx.coroutines.launch

/**
 * 注册
 */
class RegisterVM : StateViewModel<User>() {
    /** Published event that is handled once a relay answers with OK. */
    @JvmField
    var pendingEvent: Event? = null

    fun uploadAvatar(
        user: User,
        avatarPath: String?,
        onFailed: RegisterInitAction,
        onUploaded: PairDispatchTask
    ) {
        // The upload runs in viewModelScope, so clearing the view model cancels an upload that is
        // still in progress.
        viewModelScope.launch(block = AvatarUploadLambda(avatarPath, user, onUploaded, onFailed))
    }
}
