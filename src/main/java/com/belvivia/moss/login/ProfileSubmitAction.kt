/*
 * Wraps account creation as a no-argument callback. Invoking it launches createAccount in the
 * registration activity's lifecycle scope, so the work is cancelled if that activity is destroyed.
 */
package com.belvivia.moss.login

import androidx.lifecycle.lifecycleScope
import com.belvivia.moss.sdk.model.req.account.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class ProfileSubmitAction(
    private val activity: RegisterActivity,
    private val user: Ref.ObjectRef<User>,
    private val name: String,
) : () -> Unit {
    override fun invoke() {
        activity.lifecycleScope.launch {
            createAccount(user, name, activity)
        }
    }
}
