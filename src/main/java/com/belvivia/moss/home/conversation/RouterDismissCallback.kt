package com.belvivia.moss.home.conversation

import com.belvivia.moss.base.util.hide
import com.xiaojinzi.component.impl.CallbackAdapter
import com.xiaojinzi.component.impl.RouterResult

/**
 * Once the red-packet screen opened from the chat has been reached, the more panel and the emoji
 * panel are closed.
 */
class RouterDismissCallback(private val fragment: ConversationFragment) : CallbackAdapter() {
    override fun onSuccess(result: RouterResult) {
        if (fragment.view == null) return
        fragment.binding.conversationMoreLayout.hide()
        fragment.binding.conversationMoreDivider.hide()
        fragment.binding.conversationMoreEmojiGroup.hide()
    }
}
