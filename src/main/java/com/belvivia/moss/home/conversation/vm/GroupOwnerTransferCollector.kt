/*
 * Watches owner-transfer events for one group. A matching event is kept on the view model unless
 * the group's stored owner is the current user. After any event, whether or not its group matches,
 * metadata is refreshed with updateMetadata(null).
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.eventbus.GroupOwnerTransferEvent
import app.repo.GroupMemberRepo
import kotlinx.coroutines.flow.FlowCollector

class GroupOwnerTransferCollector(
    private val viewModel: ConversationViewModel,
    private val groupId: String
) : FlowCollector<GroupOwnerTransferEvent> {
    override suspend fun emit(value: GroupOwnerTransferEvent) {
        if (groupId == value.event.groupId) {
            // When no owner is stored but a user is signed in, the pubkeys differ, so the event is
            // kept.
            val owner = GroupMemberRepo.getGroupOwnerGroupMember(groupId)
            // The transfer event is stored only when the group's owner is not the current user.
            if (owner?.pubkey != UserManager.getCurrentUser()?.pubkey) {
                viewModel.groupOwnerTransfer = value.event
            }
        }
        viewModel.updateMetadata(null)
    }
}
