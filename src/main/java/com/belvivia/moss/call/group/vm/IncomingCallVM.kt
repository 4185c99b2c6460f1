package com.belvivia.moss.call.group.vm

import app.textsize.ChangeNotifier
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.CommParams
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.call.telecom.CallTelecomManager
import com.belvivia.moss.call.ws.CallSocket
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.impl.service.service

class IncomingCallVM : StateViewModel<List<GroupMemberCall>>() {

    var listener: CallChangeListener? = null

    /** The members of the ringing call, filtered from the group's member list. */
    val memberState = eventChannel

    /**
     * Watches the running group calls for this group: each update of its call goes to
     * callActionListener, and the caller, once known, to memberActionListener.
     */
    fun addChangeListener(
        groupId: String?,
        callActionListener: (CreateGroupCall) -> Unit,
        memberActionListener: (GroupMemberCall) -> Unit,
    ) {
        val chatId = groupId ?: return
        val changeListener = CallChangeListener(chatId, callActionListener, this, memberActionListener)
        listener = changeListener
        service<ChangeNotifier>()?.addOnChangeListener(changeListener)
    }

    /**
     * Leaves the ringing group call: the server is told, the session cleared and the telecom call
     * ended.
     */
    fun hangup(groupId: String?, dailyRoomId: String?, reason: String) {
        L.i("CallApp GroupCall IncomingCallVM hangup() reason: $reason")
        CallSocket.send(
            CallCmd.LeaveGroupCall,
            CommParams(
                UserManager.getCurrentUser()?.pubkey,
                groupId,
                dailyRoomId,
                ConversationRoomType.PRIVATE_GROUP.value
            )
        )
        MossSdk.activeSession = null
        CallTelecomManager.hangupCall("Incoming group call hangup chatId: $groupId, roomId: $dailyRoomId, reason: $reason")
    }

    /**
     * The listener is removed from ChangeNotifier here. Otherwise it would keep this view model
     * alive and keep launching loaders after it is cleared.
     */
    override fun onCleared() {
        listener?.let {
            service<ChangeNotifier>()?.removeOnChangeListener(it)
        }
    }
}
