/*
 * Saves the send-button visibility toggle onto the user in a shared reference: each check change
 * writes isSendButtonVisible and passes the updated user to UserManager.markLoggedIn. With no user
 * in the reference, the toggle changes nothing stored.
 */
package com.belvivia.moss.my.settings

import android.widget.CompoundButton
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.req.account.User
import kotlin.jvm.internal.Ref

class SendButtonCheckListener(private val userRef: Ref.ObjectRef<User?>) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val user = userRef.element
        if (user != null) {
            user.isSendButtonVisible = isChecked
            UserManager.markLoggedIn(user)
        }
    }
}
