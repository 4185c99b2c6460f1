/*
 * Abstract base that holds a user, plus a settable job and a callback that receives an optional UI
 * error.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.req.account.User

abstract class BaseUserManager(val user: User) {

    var job: (() -> Unit)? = null

    var callback: ((UiError?) -> Unit)? = null
}
