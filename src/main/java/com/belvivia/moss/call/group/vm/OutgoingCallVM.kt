/*
 * Runs the caller's side of a group call. createGroupCall registers a socket listener and, when
 * asked, sends the create command with the member list plus self; it then loads the members on the
 * IO dispatcher. sendCallPush rings the callees, and requestId ties the create command and the
 * push's VoIP data together. callClient is the client the room is joined with. leaveGroupCall
 * tells the server this device left, and onCleared unregisters the socket listener.
 */
package com.belvivia.moss.call.group.vm

import androidx.camera.video.StringBuildHelpers
import androidx.compose.runtime.CallbackDispatcher
import androidx.lifecycle.viewModelScope
import app.daily.state.DailyCallManager
import app.repo.GroupMetadataRepo
import app.viewmodel.StateViewModel
import co.torvavel.settings.FacingModeUpdate
import com.belvivia.moss.base.firebase.FirebaseManager
import com.belvivia.moss.base.firebase.model.IOSVoipData
import com.belvivia.moss.base.firebase.model.PushCallExtra
import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.call.group.CallFragmentCallback
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.CommParams
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.call.ws.CallSocket
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OutgoingCallVM : StateViewModel<List<GroupMemberCall>>() {

    /**
     * Held so onCleared can remove it from CallSocket; set by createGroupCall.
     */
    var ws2Listener: OutgoingCallSocketListener? = null
    val callClient = DailyCallManager.instance.getCallClient()
    var facingMode = FacingModeUpdate.user
    /**
     * Created once per view model and sent both as uuid of the create command and as uuid of the
     * push's VoIP data.
     */
    val requestId = StringBuildHelpers.j("toString(...)")

    /** The callee list of the call, filtered from the group's member list. */
    val calleeFlow = eventChannel

    /**
     * Tells the server this device left the group call.
     */
    fun leaveGroupCall(groupId: String?, dailyRoomId: String?) {
        CallSocket.send(
            CallCmd.LeaveGroupCall,
            CommParams(
                UserManager.getCurrentUser()?.pubkey,
                groupId,
                dailyRoomId,
                ConversationRoomType.PRIVATE_GROUP.value
            )
        )
    }

    override fun onCleared() {
        ws2Listener?.let {
            CallSocket.removeListener(it)
        }
    }

    fun createGroupCall(
        groupChatId: String?,
        memberPubkeys: List<String>?,
        needSend: Boolean?,
        onSuccess: (CreateGroupCall?) -> Any?,
        onUpdateMembers: CallFragmentCallback,
    ) {
        val listener = OutgoingCallSocketListener(
            onFailure = onSuccess,
            viewModel = this,
            groupChatId = groupChatId ?: "",
            memberFlow = onUpdateMembers,
        )
        ws2Listener = listener
        // Registered before the create command is sent, so a reply that comes right after the send
        // reaches it.
        CallSocket.listeners.add(listener)

        val currentUser = UserManager.getCurrentUser()
        val currentPubkey = currentUser?.pubkey

        // members should include self
        val members = memberPubkeys?.toMutableList()?.apply {
            // Self is added to a copy, so memberPubkeys itself stays without it; e.g. [a, b] with
            // self me gives [a, b, me]. With no signed-in user self is not added, and a null
            // memberPubkeys leaves addList null.
            if (currentPubkey != null) {
                add(currentPubkey)
            }
        }
        // With needSend null or false no command goes out, yet the listener and the member load
        // still run.
        if (needSend == true) {
            CallSocket.send(
                CallCmd.CreateGroupCall,
                CommParams(
                    pubkey = currentPubkey,
                    chatId = groupChatId,
                    roomId = null,
                    chatType = ConversationRoomType.PRIVATE_GROUP.value,
                    addList = members,
                    uuid = requestId
                )
            )
        }
        // The load gets memberPubkeys without self, and a null chat id or pubkey is passed as an
        // empty string.
        viewModelScope.launch(Dispatchers.IO) {
            LoadMembersSuspendLambda(
                groupChatId ?: "",
                this@OutgoingCallVM,
                memberPubkeys,
                currentPubkey ?: "",
            )(this)
        }
    }

    fun sendCallPush(
        groupChatId: String?,
        callId: String?,
        members: Array<String>?,
    ) {
        // Returns with no push when the chat id, call id or signed-in user is missing.
        if (groupChatId == null || callId == null) return
        val me = UserManager.getCurrentUser() ?: return
        // When no metadata is found, the push's group name falls back to an empty string.
        val group = GroupMetadataRepo.instance.getGroupMetadata(groupChatId)

        val message = PushMessage(
            msgType = MessageType.CALL.value,
            chatType = ConversationRoomType.PRIVATE_GROUP.value,
            chatId = groupChatId,
            username = me.showName,
            content = "",
            eventId = "",
            extra = PushCallExtra(0L, callId, CallType.GROUP.value).toJson(),
            groupName = group?.name ?: "",
            members = members?.toList(),
            shouldRing = true,
            voipData = IOSVoipData(
                uuid = requestId,
                handle = UserManager.getCurrentUser()?.pubkey ?: "",
            ).toJson(),
        )
        FirebaseManager.sendMessage(message)
    }
}
