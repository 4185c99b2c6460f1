package com.belvivia.moss.home.conversation

import com.belvivia.moss.base.util.hide
import com.xiaojinzi.component.impl.CallbackAdapter
import com.xiaojinzi.component.impl.RouterResult

/**
 * Once the wallet screen opened from the chat has been reached, the more panel is closed so the
 * chat comes back with only the input showing.
 */
class RouterFinishCallback(private val fragment: ConversationFragment) : CallbackAdapter() {
    override fun onSuccess(result: RouterResult) {
        if (fragment.view == null) return
        fragment.binding.conversationMoreLayout.hide()
        fragment.binding.conversationMoreDivider.hide()
    }
}
