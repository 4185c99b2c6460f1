package com.belvivia.moss.my

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import app.viewmodel.StateViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Holds the signed-in user shown on the Me tab. A shared flow keeping the last state, not a state
 * flow: the current user is changed in place on a profile update, and an equal state flow value
 * would not be shown again.
 */
class MyVM : StateViewModel<User>() {
    val mutableUserState = MutableSharedFlow<UiState<User>>(1)
    val userState = mutableUserState
}
