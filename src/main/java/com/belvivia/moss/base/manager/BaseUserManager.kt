package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import kotlin.Function0 as Callback2

/**
 * Base for per-user managers; the user is fixed at construction.
 */
abstract class BaseUserManager(val user: User) {

    var job: Callback2? = null

    var callback: ((Any) -> Unit)? = null
}
