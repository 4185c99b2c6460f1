/*
 * Rebuilds the view model's group call banner whenever the call list changes. Each change first
 * resets groupCallTop to an empty GroupCallTop. Then, for every CreateGroupCall in this chat that
 * is not the active session's chat, it looks up the group member records of the call's members and
 * fills a new GroupCallTop from the call. Finally updateGroupCalls tells the view model to
 * refresh.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import app.textsize.ChangeNotifier
import com.belvivia.moss.home.model.GroupCallTop
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.model.res.GroupCallMemberState
import com.belvivia.moss.contact.vm.ContactActionTask
import app.repo.BaseRepo
import app.repo.GroupMemberRepo

class GroupCallsCallback(
    viewModel: ConversationViewModel,
    chatId: String
) : ChangeNotifier.Listener {
    private val viewModel: ConversationViewModel = viewModel
    private val chatId: String = chatId

    override fun onChanged(items: List<*>) {
        // Items of any other type are ignored.
        val value = items.filterIsInstance<CreateGroupCall>()
        // Reset first so that a chat with no matching call ends up with an empty banner; with
        // several matching calls the last one wins.
        val groupCallTop = GroupCallTop()
        viewModel.groupCallTop = groupCallTop
        for (call in value) {
            if (this.chatId == call.chatId) {
                val activeSession = MossSdk.activeSession
                val activeChatId = if (activeSession != null) activeSession.first as String? else null
                // Calls in the chat already held by the active session are skipped.
                if (activeChatId != call.chatId) {
                    val memberStatus = call.memberStatus
                    // Stays null when the call has no member status, and is then passed to the
                    // lookup as null.
                    var pubkeys: Array<String>? = null
                    if (memberStatus != null) {
                        val pubkeys1 = memberStatus
                            .map() { obj: GroupCallMemberState ->
                                obj.pubkey
                            }
                        pubkeys = pubkeys1.toTypedArray()
                    }
                    @Suppress("UNCHECKED_CAST")
                    val memberStatus2 = BaseRepo.runSafely(
                        ContactActionTask(
                            GROUP_CALLS_CALLBACK_PERMISSION_MASK,
                            pubkeys,
                            GroupMemberRepo.instance,
                            chatId
                        )
                    ) as List<GroupMemberDto>?
                    val groupCallTop = GroupCallTop()
                    groupCallTop.memberStatus = memberStatus2
                    groupCallTop.roomId = call.roomId
                    groupCallTop.chatId = call.chatId ?: ""
                    groupCallTop.dailyRoomUrl = call.dailyRoomUrl
                    groupCallTop.token = call.token
                    groupCallTop.tokenExpiredTime = call.tokenExpiredTime
                    viewModel.groupCallTop = groupCallTop
                }
            }
        }
        ConversationViewModel.updateGroupCalls(viewModel)
    }

    private companion object {
        private const val GROUP_CALLS_CALLBACK_PERMISSION_MASK = 9
    }
}
