/*
 * Routes incoming call signalling from two sources into the telecom layer: call-type push
 * notifications that pass through a filter added to PendingMessages.queue, and command messages
 * from CallSocket. Both paths end in callNotification, which builds CallActivityParams and
 * registers an incoming call with CallTelecomManager. hangup and showCancelCallNotification
 * instead end the call through CallTelecomManager.endCall. Shared state lives in the companion:
 * currentCallActivity, which hangup finishes and clears, and isCalling, which makes the push
 * filter drop new calls. The socket listener is registered only when an admin is removed, after
 * the socket has reconnected with that user's pubkey.
 */
package com.belvivia.moss.call

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.call.manager.CallActivityManager
import app.call.manager.CallParamsHolder
import com.belvivia.moss.base.firebase.NotificationFilter
import com.belvivia.moss.base.firebase.PendingMessages
import com.belvivia.moss.base.firebase.MessageNotifications
import com.belvivia.moss.base.firebase.model.NotificationData
import com.belvivia.moss.base.firebase.model.PushCallExtra
import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.manager.UserChangeListener
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ToastUtils
import com.belvivia.moss.call.model.CallActivityParams
import com.belvivia.moss.call.model.CallCheck
import com.belvivia.moss.call.model.CallCreated
import com.belvivia.moss.call.model.NotifyCallState
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.call.model.SocketResultCmd
import com.belvivia.moss.call.telecom.CallNotifications
import com.belvivia.moss.call.telecom.CallTelecomManager
import com.belvivia.moss.call.ws.CallSocket
import com.belvivia.moss.call.ws.CallSocketListener
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.getStr
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.TypeToken
import com.belvivia.moss.sdk.util.toJson
import com.squareup.moshi.JsonAdapter
import com.xiaojinzi.component.anno.ModuleAppAnno
import com.xiaojinzi.component.application.IApplicationLifecycle
import com.xiaojinzi.component.impl.Router
import app.repo.ContactRepo
import app.repo.GroupMetadataRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orzs.faawt.ckj_20260322175801.R

@ModuleAppAnno
class CallApp : IApplicationLifecycle {
    override fun onCreate(app: Application) {
        app.registerActivityLifecycleCallbacks(CallActivityManager())

        // Admin changes drive the call socket. Adding an admin only disconnects it, while removing
        // one reconnects it as described below.
        UserManager.listeners.add(object : UserChangeListener {
            override fun onAdminAdded(user: User) {
                CallSocket.disconnect()
            }

            // Reconnects under the removed user's pubkey; the pubkey must be set before connect()
            // so the new connection uses it. A fresh socket listener is registered on every
            // removal.
            override fun onAdminRemoved(user: User) {
                CallSocket.disconnect()
                CallSocket.pubkey = user.pubkey
                CallSocket.connect()
                addCallListener(app)
            }
        })

        // Runs once in onCreate, so the channels exist before any incoming or missed-call
        // notification is built.
        CallNotifications.createChannels()

        // Returns true for every push of the CALL message type whose extra parses into
        // PushCallExtra. It returns false for other message types, a null or unparsable extra, and
        // any exception thrown while handling the push.
        PendingMessages.queue.add(object : NotificationFilter {
            override fun matches(data: NotificationData): Boolean {
                L.i("CallApp NotificationReceiveListener onReceive() data: ${data.toJson()}")
                try {
                    if (data.msgType != MessageType.CALL.value) return false
                    val extra = data.extra ?: return false
                    var pushMessagePushCallExtra: PushCallExtra? = null
                    // The inner try turns a malformed extra into null, so it is logged and treated
                    // like a missing extra rather than reaching the outer catch.
                    try {
                        pushMessagePushCallExtra =
                            MoshiUtil.moshiBuild.adapter(PushCallExtra::class.java)
                                .fromJson(extra)
                    } catch (e: Exception) {
                        L.e(e)
                    }
                    if (pushMessagePushCallExtra == null) return false

                    // The order of checks matters. A null callType ends any current call, and
                    // "cancel" ends it and posts a missed-call notice. Otherwise, while isCalling
                    // is set, the push is consumed without registering a second incoming call.
                    if (pushMessagePushCallExtra.callType == null) {
                        CallTelecomManager.endCall("callType is null")
                        return true
                    } else if (pushMessagePushCallExtra.callType == "cancel") {
                        showCancelCallNotification(data, "callType is cancel")
                        return true
                    } else if (isCalling) {
                        return true
                    }

                    // Example: a push with callType "group", a group chatId and a roomID becomes
                    // an incoming group call titled with data.groupName. A "video" push is titled
                    // with data.username instead.
                    callNotification(
                        pushMessagePushCallExtra.callType ?: CallType.VOICE.value,
                        data.chatId,
                        pushMessagePushCallExtra.roomID,
                        data.groupName,
                        data.username,
                    )
                } catch (e: Exception) {
                    L.e(e)
                    return false
                }
                return true
            }
        })
    }

    override fun onDestroy() {

    }

    private fun callNotification(
        callType: String,
        chatId: String?,
        roomID: String?,
        groupName: String?,
        username: String?,
    ) {
        // For group calls, chatId is also passed as groupId and the title comes from the group
        // name. For other types the title comes from the username. A missing title becomes
        // "unknown" and missing ids become empty strings. The trailing empty string and two false
        // flags are passed positionally, and their meaning belongs to CallActivityParams.
        val params = if (callType == CallType.GROUP.value) {
            CallActivityParams(
                groupName ?: "unknown",
                chatId ?: "",
                CallType.GROUP.value,
                roomID ?: "",
                "",
                false,
                false,
                groupId = chatId,
            )
        } else {
            CallActivityParams(
                username ?: "unknown",
                chatId ?: "",
                callType,
                roomID ?: "",
                "",
                false,
                false
            )
        }

        CallTelecomManager.addIncomingCall(params)
    }

    private fun addCallListener(app: Application) {
        // Each message is parsed twice. It is read first as SocketResultCmd to get cmd, then read
        // again into the payload type that matches the command. If the first parse fails, cmd is
        // null, no branch matches and the message is ignored.
        CallSocket.listeners.add(object : CallSocketListener {
            override fun onMessage(message: String) {
                L.i("CallApp CallListener onMessage() message: $message")
                val socketResultCmd = try {
                    MoshiUtil.moshiBuild.adapter<SocketResultCmd>(
                        object :
                            TypeToken<SocketResultCmd>() {}.type
                    ).fromJson(message)
                } catch (e: Exception) {
                    L.e(e)
                    null
                }

                // A one-to-one call was created. The call screen is opened through the router with
                // the caller pubkey, VIDEO or VOICE from isVideo, and the room id. The call is
                // then registered with telecom, titled by the contact's showName, which becomes
                // "unknown" when the pubkey is not a known contact.
                if (socketResultCmd?.cmd == "NotifyCreateCall") {
                    var createCallResult: SocketResult<CallCreated>? = null
                    try {
                        val jsonAdapter: JsonAdapter<SocketResult<CallCreated>> =
                            MoshiUtil.moshiBuild.adapter(
                                object :
                                    TypeToken<SocketResult<CallCreated>>() {}.type
                            )
                        createCallResult = jsonAdapter.fromJson(message)
                    } catch (e: Exception) {
                        L.e(e)
                    }
                    if (createCallResult != null) {
                        val createCallData: CallCreated? = createCallResult.data
                        if (createCallData != null) {
                            Router.with().host("call").path("/")
                                .putString("pubkey", createCallData.pubkey).putString(
                                    "type",
                                    if (createCallData.isVideo) CallType.VIDEO.value else CallType.VOICE.value
                                )
                                .putString("dailyRoomId", createCallData.roomId).forward()
                            val showName = ContactRepo.queryContactItem(createCallData.pubkey)?.showName
                            callNotification(
                                if (createCallData.isVideo) CallType.VIDEO.value else CallType.VOICE.value,
                                createCallData.pubkey,
                                createCallData.roomId,
                                null,
                                showName,
                            )
                        }
                    }
                } else if (socketResultCmd?.cmd == "NotifyCreateGroupCall") {
                    // Only a successful NotifyCreateGroupCall opens the group call screen. A
                    // failed one only shows the toast key carried in the message.
                    if (socketResultCmd.isSuccess) {
                        var result: SocketResult<CreateGroupCall?>? = null
                        try {
                            val jsonObj = MoshiUtil.moshiBuild.adapter<SocketResult<CreateGroupCall?>>(
                                object :
                                    TypeToken<SocketResult<CreateGroupCall?>?>() {}.type
                            ).fromJson(message)
                            result = jsonObj
                        } catch (e: Exception) {
                            L.e(e)
                        }
                        result?.let {
                            val createCall = it.data
                            if (createCall != null) {
                                val currentUser = UserManager.getCurrentUser()
                                val myPubkey = currentUser?.pubkey
                                // pubkeys is null when memberStatus is null, and it is forwarded
                                // to the router as is.
                                val pubkeys = createCall.memberStatus?.map { it1 -> it1.pubkey }?.toTypedArray()
                                Router.with(app).host("call").path("/group")
                                    .addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    .putString("groupId", createCall.chatId)
                                    .putString("dailyRoomUrl", createCall.dailyRoomUrl)
                                    .putString("dailyRoomId", createCall.roomId)
                                    .putBoolean("isOutgoing", false)
                                    .putStringArray(
                                        "pubkeys",
                                        pubkeys
                                    )
                                    .forward()
                                // The telecom incoming call is registered only when the current
                                // user's pubkey appears in memberStatus. A null memberStatus gives
                                // false. Example: members [A, B] with current user B registers a
                                // group call titled from GroupMetadataRepo. With current user C,
                                // only the screen opened above remains.
                                val isInThisCall = createCall.memberStatus?.map { it.pubkey }?.contains(myPubkey) == true
                                if (isInThisCall) {
                                    val groupName = GroupMetadataRepo.instance.getGroupMetadata(createCall.chatId ?: "")?.groupName()
                                    callNotification(
                                        CallType.GROUP.value,
                                        createCall.chatId ?: "",
                                        createCall.roomId,
                                        groupName,
                                        null
                                    )
                                }
                            }
                        }
                    } else {
                        showError(message)
                    }
                } else if (socketResultCmd?.cmd == "NotifyCallState") {
                    // NotifyCallState carries the list of group calls currently running. A success
                    // with data refreshes the shared list, a success without data hangs up, and a
                    // failure hangs up and shows an error.
                    if (socketResultCmd.isSuccess) {
                        val currentUser = UserManager.getCurrentUser()
                        val myPubkey = currentUser?.pubkey
                        var result: SocketResult<NotifyCallState?>? = null
                        try {
                            val obj = MoshiUtil.moshiBuild.adapter<SocketResult<NotifyCallState?>>(
                                object :
                                    TypeToken<SocketResult<NotifyCallState?>?>() {}.type
                            ).fromJson(message)
                            result = obj
                        } catch (e: Exception) {
                            L.e(e)
                        }
                        val data = result?.data
                        if (data != null) {
                            // Stores the list in ConversationCallServiceImpl and then passes that
                            // same stored list to each of its listeners.
                            ConversationCallServiceImpl.currentGroupCall = data.group
                            ConversationCallServiceImpl.currentGroupCall?.let {
                                ConversationCallServiceImpl.listeners.forEach { it2 -> it2.onChanged(it) }
                            }
                            // An empty list means no group call is running. The hangup happens
                            // only when the held call params describe an active group call, so a
                            // one-to-one call in progress is left alone.
                            if (data.group.isEmpty()) {
                                val callParams = CallParamsHolder.callParams
                                if (callParams?.type == CallType.GROUP.value && callParams.isActive == true) {
                                    hangup("group is empty")
                                }
                            } else {
                                // Copies the calls into a new list, so the background check works
                                // on its own snapshot rather than on data.group.
                                val list = ArrayList<CreateGroupCall>()
                                run {
                                    data.group.forEach {
                                        list.add(it)
                                    }
                                }
                                // A new IO-dispatcher scope is made for each message, so the room
                                // check runs off the thread that delivered the message.
                                CoroutineScope(Dispatchers.IO).launch {
                                    hangupIfRoomMissing(list, app, myPubkey)
                                }
                            }
                        } else {
                            // A successful state message without data ends whatever call is
                            // current, whatever its type.
                            hangup("data is null")
                        }
                    } else {
                        // The call is ended before the error toast is shown.
                        hangup("socketCmd is not success")
                        showError(message)
                    }
                } else if (socketResultCmd?.cmd == "JoinGroupCall") {
                    // A successful join needs no action here. Only a failure ends the call and
                    // shows the toast key.
                    if (!socketResultCmd.isSuccess) {
                        showError(message)
                        hangup("JoinGroupCall socketCmd is not success")
                    }
                } else if (socketResultCmd?.cmd == "NotifyCancelCall" || socketResultCmd?.cmd == "NotifyEndCall" || socketResultCmd?.cmd == "NotifyRejectCall") {
                    // Cancel, end and reject are all handled the same way, and the command name is
                    // logged as the hangup reason.
                    hangup(socketResultCmd.cmd)
                } else if (socketResultCmd?.cmd == "NotifyMissCall") {
                    // The payload is read first as PushMessage to check membership, then read
                    // again as NotificationData to build the notice. Example: the current user is
                    // among members and MossSdk.activeSession's first value equals chatId, so a
                    // missed-call notification is attempted. In every other case, including a null
                    // current user, nothing happens.
                    val currentUser = UserManager.getCurrentUser()
                    val myPubkey = currentUser?.pubkey
                    var pushMessage2: SocketResult<PushMessage?>? = null
                    try {
                        val jsonAdapter: JsonAdapter<SocketResult<PushMessage?>?> =
                            MoshiUtil.moshiBuild.adapter(
                                object :
                                    TypeToken<SocketResult<PushMessage?>?>() {}.type
                            )
                        pushMessage2 = jsonAdapter.fromJson(message)
                    } catch (e: Exception) {
                        L.e(e)
                    }
                    val data2 = pushMessage2?.data
                    if (data2?.members?.contains(myPubkey) == true && MossSdk.activeSession?.first == data2.chatId
                    ) {
                        var result: SocketResult<NotificationData?>? = null
                        try {
                            val obj = MoshiUtil.moshiBuild.adapter<SocketResult<NotificationData?>>(
                                object :
                                    TypeToken<SocketResult<NotificationData?>?>() {}.type
                            ).fromJson(message)
                            result = obj
                        } catch (e: Exception) {
                            L.e(e)
                        }
                        result?.let {
                            val data = it.data
                            if (data != null) {
                                showCancelCallNotification(data, "notifyMissCall")
                            }
                        }
                    }
                } else if (socketResultCmd?.cmd == "LeaveGroupCall") {
                    // Leaving a group call ends the local call only when the response carries a
                    // non-empty toastKey, and that toast is shown first.
                    var result: SocketResult<CallCheck?>? = null
                    try {
                        val obj = MoshiUtil.moshiBuild.adapter<SocketResult<CallCheck?>>(
                            object :
                                TypeToken<SocketResult<CallCheck?>?>() {}.type
                        ).fromJson(message)
                        result = obj
                    } catch (e: Exception) {
                        L.e(e)
                    }
                    result?.let {
                        val data = it.data
                        if (data != null) {
                            val toastKey = data.toastKey
                            if (toastKey != null && toastKey.isNotEmpty()) {
                                ToastUtils.showDoneToastByKey(toastKey)
                                hangup("LeaveGroupCall")
                            }
                        }
                    }
                }
            }

            override fun onDisconnected() {
            }
        })
    }

    /**
     * Always ends the current call first, even when no notification is posted afterwards. It then
     * changes the passed NotificationData in place: it fills in display names and replaces the
     * content with the missed-call string. The notification id is the hash of eventId, so a repeat
     * for the same event replaces the earlier notification instead of adding another.
     */
    private fun showCancelCallNotification(data: NotificationData, reason: String) {
        CallTelecomManager.endCall(reason)
        // Private chats take the username from the contact's showName, or "" when it is not a
        // contact. Private groups take the group name and clear the username. Other chat types
        // keep their names.
        if (data.chatType == ConversationRoomType.PRIVATE.value) {
            val contactItem: ContactItemDto? = ContactRepo.queryContactItem(data.chatId)
            data.username = contactItem?.showName ?: ""
        } else if (data.chatType == ConversationRoomType.PRIVATE_GROUP.value) {
            val groupName = GroupMetadataRepo.instance.getGroupMetadata(data.chatId)?.groupName()
            data.groupName = groupName ?: ""
            data.username = ""
        }
        data.content = getStr(R.string.message_tag_missed_call)
        val notificationId = data.eventId.hashCode()
        // No system notification while the app is in the foreground
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        // 0 is PackageManager.PERMISSION_GRANTED. Without the notification permission the method
        // returns quietly after the call has already been ended.
        if (ContextCompat.checkSelfPermission(
                MossSdk.getContext(),
                "android.permission.POST_NOTIFICATIONS"
            ) != 0
        ) {
            return
        }
        val context: Context = MossSdk.getContext()
        NotificationManagerCompat.from(context)
            .notify(notificationId, MessageNotifications.buildNotification(notificationId, data))
    }

    /**
     * Ends the telecom call, then finishes and forgets the tracked call activity. When no activity
     * is tracked, only the telecom call is ended. Socket handlers and showCancelCallNotification
     * reach CallTelecomManager.endCall either through this method or directly.
     */
    fun hangup(reason: String?) {
        L.i("CallApp hangup() reason: $reason")
        CallTelecomManager.endCall(reason)
        currentCallActivity?.finish()
        currentCallActivity = null
    }

    /**
     * Waits, then hangs up when the active room is no longer among the running group calls.
     */
    private suspend fun hangupIfRoomMissing(calls: ArrayList<CreateGroupCall>, app: Application, callerPubkey: String?) =
        HangupIfRoomMissing(calls, this, callerPubkey ?: "").run()

    /**
     * Re-parses the raw socket message as a CallCheck result and shows its toastKey. Unlike the
     * LeaveGroupCall branch, it does not check for an empty key and does not hang up. A parse
     * failure or missing data shows nothing.
     */
    private fun showError(socketResult: String) {
        var result: SocketResult<CallCheck?>? = null
        try {
            result = MoshiUtil.moshiBuild.adapter<SocketResult<CallCheck?>?>(
                object :
                    TypeToken<SocketResult<CallCheck?>?>() {}.type
            ).fromJson(socketResult)
        } catch (e: Exception) {
            L.e(e)
        }
        val data = result?.data
        if (data != null) {
            L.i("CallApp showError() text: $data")
            ToastUtils.showDoneToastByKey(data.toastKey)
        }
    }

    /**
     * State shared by every part of the process that reaches this class. It holds the call
     * activity to close on hangup and the calling flag checked by the push filter.
     */
    companion object {
        @JvmField
        var currentCallActivity: AppCompatActivity? = null
        /**
         * Within this class it is only read, by the push filter, where true makes incoming push
         * calls be consumed without a new telecom call.
         */
        var isCalling = false
        var isConnected = false
    }
}
