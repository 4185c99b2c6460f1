/*
 * Singleton holding one mutable message reference, null until something assigns it.
 */
package app.forward

import com.belvivia.moss.home.model.ForwardMessage

object PendingForward {
    // 当前要转发的消息
    var forwardMessage: ForwardMessage? = null
}
