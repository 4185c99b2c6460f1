/*
 * Reacts to the outcome of an operation on the profile screen. Types 0 and 1 cast the argument to
 * UiError, hide the loading indicator and toast its message. Any other type casts it to
 * RouterResult and goes back, so a wrongly typed argument throws.
 */
package com.belvivia.moss.home.conversation.profile

import com.belvivia.moss.sdk.model.UiError
import com.hjq.toast.Toaster
import com.xiaojinzi.component.impl.RouterResult

class ConversationProfileResultHandler(private val activity: ConversationProfileActivity, private val type: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                p1 as UiError
                activity.hideLoading()
                Toaster.show(p1.message)
            }
            1 -> {
                p1 as UiError
                activity.hideLoading()
                Toaster.show(p1.message)
            }
            else -> {
                p1 as RouterResult
                activity.onBackPressed()
            }
        }
    }
}
