package com.belvivia.moss.my

import com.belvivia.moss.sdk.model.req.account.User
import app.viewmodel.StateViewModel

/**
 * Holds the signed-in user shown on the Me tab.
 */
class MyVM : StateViewModel<User>() {
    val mutableUserState = stateFlow
    val userState = state
}
