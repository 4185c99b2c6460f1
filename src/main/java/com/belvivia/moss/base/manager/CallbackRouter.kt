/*
 * Turns a one-argument callback into a call to LoadMessagesTask: the argument is cast by kind, to
 * UiError for kinds 0 and 1 and to Long? otherwise, and then ignored.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.home.conversation.vm.LoadMessagesTask

class CallbackRouter(val callback: LoadMessagesTask, val kind: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null or non-UiError argument throws here, so the task is not invoked.
                p1 as UiError
                callback.invoke()
            }
            1 -> {
                p1 as UiError
                callback.invoke()
            }
            else -> {
                p1 as Long?
                callback.invoke()
            }
        }
    }
}
