/*
 * Receives the conversation emitted by ConversationResendCoroutine and ignores null. Otherwise it
 * shows a ResendDialogFragment on the main thread. groupId is set to the fragment's pubkey only
 * when that fragment exists and is a group.
 */
package com.belvivia.moss.home.adapter

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import com.belvivia.moss.home.conversation.ResendDialogFragment
import com.belvivia.moss.sdk.model.schema.Conversation
import kotlinx.coroutines.flow.FlowCollector

class MessageResendCollector(val host: ConversationMessageAdapter) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val conversation = (value as Conversation?) ?: return
        // Switching to Main keeps the fragment transaction on the UI thread whatever context
        // collects the flow.
        withContext(Dispatchers.Main) { show(conversation) }
    }

    private fun show(conversation: Conversation) {
        val activity = host.activity
        val fragment = host.fragment
        ResendDialogFragment().also { dialog ->
            dialog.conversation = conversation
            dialog.groupId = fragment?.let {
                if (it.isGroup()) it.getPubkey() else null
            }
        }.show(activity.supportFragmentManager, "MessageResendDialogFragment")
    }
}
