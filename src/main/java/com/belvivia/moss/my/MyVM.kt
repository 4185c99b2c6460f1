package com.belvivia.moss.my

import com.belvivia.moss.sdk.model.req.account.User
import app.viewmodel.StateViewModel

/**
 * Adds nothing of its own; it only fixes the state type to User.
 */
class MyVM : StateViewModel<User>() {
}
