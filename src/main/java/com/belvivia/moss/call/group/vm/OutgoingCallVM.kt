package com.belvivia.moss.call.group.vm

import androidx.camera.video.z0_2
import androidx.compose.runtime.z5_2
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
import com.belvivia.moss.call.ws.CallSocket2
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OutgoingCallVM : StateViewModel<List<GroupMemberCall>>() {

    var ws2Listener: OutgoingCallSocketListener? = null
    val callClient = DailyCallManager.instance.getCallClient()
    var facingMode = FacingModeUpdate.user
    /**
     * requestId is created once per view model. The same value goes into the create command and
     * the VoIP push data.
     */
    val requestId = z0_2.j("toString(...)")

    /**
     * The socket listener is removed here. Otherwise it would keep running callbacks against a
     * cleared view model.
     */
    override fun onCleared() {
        ws2Listener?.let {
            CallSocket2.removeListener(it)
        }
    }

    fun createGroupCall(
        groupChatId: String?,
        memberPubkeys: List<String>?,
        needSend: Boolean?,
        onSuccess: z5_2,
        onUpdateMembers: CallFragmentCallback,
    ) {
        // The listener is registered before the create command is sent, so a fast socket reply is
        // not missed.
        val listener = OutgoingCallSocketListener(
            onSuccess = onSuccess,
            viewModel = this,
            groupChatId = groupChatId,
            onUpdateMembers = onUpdateMembers,
        )
        ws2Listener = listener
        CallSocket2.listeners.add(listener)

        val currentUser = UserManager.getCurrentUser()
        val currentPubkey = currentUser?.pubkey

        // members should include self
        val members = memberPubkeys?.toMutableList()?.apply {
            if (currentPubkey != null) {
                add(currentPubkey)
            }
        }
        // Only a true needSend sends the create command. With false or null, the loader still runs
        // against the given members.
        if (needSend == true) {
            CallSocket2.send2(
                CallCmd.CreateGroupCall,
                CommParams(
                    public_key = currentPubkey,
                    chat_id = groupChatId,
                    type = ConversationRoomType.PRIVATE_GROUP.value,
                    root_creator_pubkey = "",
                    request_id = requestId,
                    members = members
                )
            )
        }
        // The loader runs on the IO dispatcher because it reads from the repositories.
        viewModelScope.launch(Dispatchers.IO) {
            OutgoingCallLoader(
                groupChatId,
                this@OutgoingCallVM,
                memberPubkeys,
                currentPubkey,
            )()
        }
    }

    fun sendCallPush(
        groupChatId: String?,
        callId: String?,
        members: Array<String>?,
    ) {
        // Without a chat id or call id there is nothing to address, so no push is sent.
        if (groupChatId == null || callId == null) return
        val me = UserManager.getCurrentUser() ?: return
        val group = GroupMetadataRepo.instance.getGroupMetadata(groupChatId)

        val message = PushMessage(
            type = MessageType.CALL.value,
            conversation_type = ConversationRoomType.PRIVATE_GROUP.value,
            event_id = "",
            chat_id = groupChatId,
            author = me.showName,
            event_extra = PushCallExtra(0L, callId, CallType.GROUP.value).toJson(),
            call_id = callId,
            subject = group?.name ?: "",
            members = members?.toList(),
            pending = true,
            voip_data = IOSVoipData(
                request_id = requestId,
                public_key = UserManager.getCurrentUser()?.pubkey ?: "",
            ).toJson(),
        )
        FirebaseManager.sendMessage(message)
    }
}
