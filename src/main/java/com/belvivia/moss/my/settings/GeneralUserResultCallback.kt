/*
 * Runs when an activity launched from the general settings screen returns, whatever its result
 * code. It reloads the current user, stores it in the shared reference so other holders of that
 * Ref see the fresh user, and refreshes the dark mode label from it.
 */
package com.belvivia.moss.my.settings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import kotlin.jvm.internal.Ref

class GeneralUserResultCallback(
    private val userRef: Ref.ObjectRef<User?>,
    private val activity: GeneralActivity,
) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val user = UserManager.getCurrentUser()
        userRef.element = user
        activity.updateDarkModeText(user)
    }
}
