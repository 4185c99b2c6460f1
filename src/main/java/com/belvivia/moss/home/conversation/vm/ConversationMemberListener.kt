/*
 * Restarts the view model's polling after a 200 ms delay when a group member is inserted, deleted
 * or updated, but only if that member's id equals the memberId given at construction. Changes to
 * other members are ignored, and notifyMemberChanged does nothing.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.schema.GroupMember

class ConversationMemberListener(viewModel: ConversationViewModel, memberId: String) :
    app.group.listeners.GroupMemberListener {
    private val viewModel: ConversationViewModel = viewModel
    private val memberId: String = memberId

    override fun onInserted(item: GroupMember) {
        val data = item
        if (data.id == memberId) {
            viewModel.startPolling(GROUP_MEMBER_LISTENER_DELAY_MS)
        }
    }

    override fun onDeleted(item: GroupMember) {
        val data = item
        if (data.id == memberId) {
            viewModel.startPolling(GROUP_MEMBER_LISTENER_DELAY_MS)
        }
    }

    override fun onUpdated(item: GroupMember) {
        val data = item
        if (data.id == memberId) {
            viewModel.startPolling(GROUP_MEMBER_LISTENER_DELAY_MS)
        }
    }

    override fun notifyMemberChanged(uid: String?) {
    }

    private companion object {
        /**
         * Delay in milliseconds passed to startPolling on each matching member event.
         */
        private const val GROUP_MEMBER_LISTENER_DELAY_MS = 200L
    }
}
