/*
 * Handles text messages from the call socket during an outgoing group call. Each message is
 * decoded twice: first as a SocketResultCmd to read its command name and success flag, then,
 * inside the matching branch, as a typed SocketResult. A successful group call creation launches
 * an OutgoingJoinAction. A failed one shows a toast and calls onFailure. A successful call-state
 * notification for this group rebuilds the member list and hands it to an OutgoingMembersAction.
 */
package com.belvivia.moss.call.group.vm

import androidx.compose.runtime.CallbackDispatcher
import androidx.lifecycle.viewModelScope
import co.torvavel.model.CallState
import com.belvivia.moss.base.util.ToastUtils
import com.belvivia.moss.call.group.CallFragmentCallback
import com.belvivia.moss.call.model.CallCheck
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.call.model.NotifyCallState
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.call.model.SocketResultCmd
import com.belvivia.moss.call.ws.CallSocketListener
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import app.repo.GroupMemberRepo
import kotlinx.coroutines.launch

class OutgoingCallSocketListener(
    private val onFailure: (CreateGroupCall?) -> Any?,
    private val viewModel: OutgoingCallVM,
    private val groupChatId: String,
    private val memberFlow: CallFragmentCallback
) : CallSocketListener {

    override fun onMessage(message: String) {
        L.i("CallApp GroupCall OutgoingCallVM CallSocketResultListener onMessage() text: $message")
        // A parse failure is logged and leaves parsedCmd null, so no branch below matches and the
        // message is dropped.
        val parsedCmd = try {
            MoshiUtil.moshiBuild.adapter<SocketResultCmd>(SocketResultCmdType().type)
                .fromJson(message)
        } catch (e: Exception) {
            L.e(e)
            null
        }
        when {
            // The when takes the first true branch, so this success case must stay above the bare
            // CreateGroupCall branch, which then only sees failures.
            parsedCmd?.cmd == CallCmd.CreateGroupCall.name && parsedCmd.isSuccess -> {
                val parsedData = try {
                    MoshiUtil
                        .moshiBuild
                        .adapter<SocketResult<CreateGroupCall>>(CreateGroupCallResultType().type)
                        .fromJson(message)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
                // If the data field fails to parse or is null, nothing is launched and onFailure
                // is not called.
                parsedData?.data?.let { createGroupCallData ->
                    viewModel.viewModelScope.launch {
                        OutgoingJoinAction(
                            createGroupCallData,
                            viewModel,
                            onFailure,
                            groupChatId
                        )()
                    }
                }
            }

            // Reached only for CreateGroupCall with isSuccess false; onFailure(null) runs even
            // when the CallCheck payload cannot be parsed, in which case no toast is shown.
            parsedCmd?.cmd == CallCmd.CreateGroupCall.name -> {
                val parsedData = try {
                    MoshiUtil.moshiBuild.adapter<SocketResult<CallCheck>>(CallCheckResultType().type)
                        .fromJson(message)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
                parsedData?.data?.let {
                    ToastUtils.showDoneToastByKey(it.toastKey)
                }
                onFailure.invoke(null)
            }

            parsedCmd?.cmd == CallCmd.NotifyCallState.name && parsedCmd.isSuccess -> {
                val parsedData = try {
                    MoshiUtil.moshiBuild.adapter<SocketResult<NotifyCallState>>(NotifyCallStateResultType().type)
                        .fromJson(message)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }
                parsedData?.data?.let {
                    it.group.forEach { item ->
                        val groupId = item.chatId
                        // Entries for chats other than groupChatId are skipped.
                        if (groupId == groupChatId) {
                            val memberList =
                                GroupMemberRepo.queryMemberListSafely(groupChatId)
                            // Keyed by pubkey, so with duplicate pubkeys the last entry wins; a
                            // null memberStatus gives a null map and an empty result.
                            val statusMap = item.memberStatus?.associateBy { it.pubkey }
                            val result = mutableListOf<GroupMemberCall>()
                            memberList?.forEach {
                                // Only members present in the status map are kept. Example:
                                // statuses A joined and B with any other value, with members A, B,
                                // C, give A joined and B initialized, and C is left out.
                                if (statusMap?.keys?.contains(it.pubkey) == true) {
                                    val status = statusMap[it.pubkey]?.status
                                    // only members that joined are shown as joined
                                    val callState =
                                        if (status == "joined") {
                                            CallState.joined
                                        } else {
                                            CallState.initialized
                                        }
                                    result.add(GroupMemberCall(it, callState))
                                }
                            }
                            viewModel.viewModelScope.launch {
                                // A copy of result is passed, so the launched action does not
                                // share the list built here.
                                OutgoingMembersAction(memberFlow, ArrayList(result))()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDisconnected() {
    }
}
