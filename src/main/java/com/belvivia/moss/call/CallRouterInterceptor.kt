/*
 * Decides whether a route to the call screen may go ahead, and prepares it when it can. It reads
 * the peer key, call type, room id and action from the request bundle or its query bundle. An
 * action during a running call is handed to the open call screen. Otherwise it asks for missing
 * permissions and refuses the call if either side has blocked the other. An incoming call (room id
 * present) starts a telecom call at once; an outgoing call sends CreateCall over CallSocket and
 * suspends until a listener sees the reply, then writes the room details into the bundle. Every
 * rejection throws, which aborts the route.
 */
package com.belvivia.moss.call

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belvivia.moss.base.firebase.FirebaseManager
import com.belvivia.moss.base.firebase.model.IOSVoipData
import com.belvivia.moss.base.firebase.model.PushCallExtra
import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.base.manager.ActivityStack
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ToastUtils
import com.belvivia.moss.call.model.CallActivityParams
import com.belvivia.moss.call.model.CallCheck
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.CommParams
import com.belvivia.moss.call.model.CreateRoom
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.call.model.SocketResultCmd
import com.belvivia.moss.call.telecom.CallTelecomManager
import com.belvivia.moss.call.util.PermissionHelper
import com.belvivia.moss.call.ws.CallSocket
import com.belvivia.moss.call.ws.CallSocketListener
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil
import com.belvivia.moss.sdk.util.toJson
import com.xiaojinzi.component.anno.InterceptorAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RouterResult
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import orzs.faawt.ckj_20260322175801.R
import app.repo.ContactRelationshipRepository
import app.repo.UserMetadataRepo

@InterceptorAnno("conversation_call_interceptor")
class CallRouterInterceptor : RouterInterceptor {

    /**
     * Returns the chain's result only after every check passes and the suspension below resumes
     * normally; each rejection path throws an Exception instead of returning a RouterResult.
     */
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        val routerRequest = chain.request()
        // Values read directly from the request bundle are defaults; values from the query bundle
        // below replace them when present.
        var holderPubkey: String? = routerRequest.bundle.getString("pubkey")
        var holderType: String? = routerRequest.bundle.getString("type")
        var holderDailyRoomId: String? = routerRequest.bundle.getString("dailyRoomId")
        var holderAction: String? = routerRequest.bundle.getString("action")

        // Query parameters arrive here as string lists; only the first element of each list is
        // used, and a missing list or null first element keeps the earlier value.
        val bundle = routerRequest.bundle.getBundle("_componentQueryBundle")
        bundle?.let {
            L.d(bundle.toString())

            bundle.getStringArrayList("pubkey")?.get(0)?.apply {
                holderPubkey = this
            }
            bundle.getStringArrayList("type")?.get(0)?.apply {
                holderType = this
            }
            bundle.getStringArrayList("dailyRoomId")?.get(0)?.apply {
                holderDailyRoomId = this
            }
            bundle.getStringArrayList("action")?.get(0)?.apply {
                holderAction = this
            }
        }

        L.i("CallApp CallRouterInterceptor intercept pubkey: $holderPubkey")
        L.i("CallApp CallRouterInterceptor intercept type: $holderType")
        L.i("CallApp CallRouterInterceptor intercept dailyRoomId: $holderDailyRoomId")
        L.i("CallApp CallRouterInterceptor intercept action: $holderAction")

        // With an action present and a call already running, the action is handed to the existing
        // call screen and the route is aborted so a second screen is not opened; if the request
        // has no context, the normal checks below run instead.
        if (!holderAction.isNullOrEmpty() && CallApp.isCalling) {
            routerRequest.context?.let { context ->
                context.startActivity(
                    Intent(
                        context,
                        ConversationCallActivity::class.java
                    ).apply {
                        putExtra("action", holderAction)
                    }
                )
                throw Exception("start ConversationCallActivity by action")
            }
        }

        // Any type other than the video value, including null, is treated as voice, both for
        // permissions here and for CommParams later.
        val isVideo = holderType == CallType.VIDEO.value

        L.i("CallApp CallRouterInterceptor intercept intercept calling ${CallApp.isCalling}")

        val permissions = PermissionHelper.getRequiredPermissions(isVideo)
        if (permissions.isNotEmpty()) {
            // The permission route is opened from the top activity and awaited; any result other
            // than RESULT_OK aborts the call route.
            val result = Router.with(ActivityStack.getTopActivity())
                .host("call").path("/permission")
                .putStringArray("notGrantedPermissions", permissions)
                .requestCodeRandom()
                .resultCodeAwait()
            if (result != Activity.RESULT_OK) {
                throw Exception("permission denied")
            }
        }

        L.i("CallApp CallRouterInterceptor intercept permission granted")

        // myPubkey is null when there is no current user; it is passed unchanged to the
        // relationship lookups and to CommParams.
        val myPubkey = UserManager.getCurrentUser()?.pubkey
        L.i("CallApp CallRouterInterceptor intercept myPubkey: $myPubkey")

        //1. 检查拉黑

        //检查自己的拉黑
        val relationshipSelfImpl = ContactRelationshipRepository.instance.findRelationship(myPubkey, holderPubkey)

        // Looks at the record kept from the current user toward the peer; when it is blocked, a
        // dialog with the self-blocked text is shown (only if rawContext is an AppCompatActivity)
        // and the route is aborted.
        if (relationshipSelfImpl?.blocked == true) {
            val blockDialog = CallAlertPopFragment().apply {
                arguments = Bundle().apply {
                    putInt("tips", R.string.chat_panel_self_blocked_desc)
                }
            }
            (routerRequest.rawContext as? AppCompatActivity)?.supportFragmentManager?.let {
                blockDialog.show(it, "CallAlertPopFragment")
            }
            throw Exception("your blocked $holderPubkey")
        }

        //检查对方拉黑
        val relationshipOppoImpl = ContactRelationshipRepository.instance.findRelationship(holderPubkey, myPubkey)
        // The reverse record, from the peer toward the current user, aborts the route when it is
        // either blocked or deleted.
        if (relationshipOppoImpl?.blocked == true || relationshipOppoImpl?.deleted == true) {
            val blockDialog = CallAlertPopFragment().apply {
                arguments = Bundle().apply {
                    putInt("tips", R.string.chat_panel_oppo_blocked_desc)
                }
            }
            (routerRequest.rawContext as? AppCompatActivity)?.supportFragmentManager?.let {
                blockDialog.show(it, "CallAlertPopFragment")
            }

            throw Exception("$holderPubkey blocked your")
        }

        // The Boolean result is never read; what matters is whether the continuation resumes,
        // letting the route proceed, or resumes with an exception, aborting it.
        suspendCancellableCoroutine<Boolean> { cont ->
            if (!holderDailyRoomId.isNullOrEmpty()) {
                L.i("CallApp CallRouterInterceptor intercept callee ws connecting")
                // A room id means this device is joining an existing room, so the destination is
                // marked as incoming.
                routerRequest.bundle.putBoolean("isOutgoing", false)

                // When a call is already running, the route proceeds straight to the activity
                // without starting another telecom call.
                if (CallApp.isCalling) {
                    if (cont.isActive) {
                        L.i("CallApp CallRouterInterceptor intercept invoke call activity")
                        cont.resume(true)
                    } else {
                        L.i("CallApp CallRouterInterceptor intercept continuation is not active")
                    }
                } else {
                    // A fresh incoming call is registered with the known room id, an empty room
                    // URL, and the peer's display name, or an empty name when no metadata is
                    // found.
                    CallTelecomManager.startCall(
                        CallActivityParams(
                            name = UserMetadataRepo.DEFAULT.findByPubkey(
                                holderPubkey ?: ""
                            )?.showName ?: "",
                            pubkey = holderPubkey ?: "",
                            type = holderType ?: CallType.VOICE.value,
                            dailyRoomId = holderDailyRoomId ?: "",
                            dailyRoomUrl = "",
                            isOutgoing = false,
                            isActive = false,
                        )
                    )
                    if (cont.isActive) {
                        // Resumes at once; the cancellation callback only logs.
                        cont.resume(true, onCancellation = {
                            L.i("CallApp CallRouterInterceptor intercept callee ws connect")
                        })
                    }
                }
            } else {
                // The same uuid goes into the CreateCall request and into the VoIP data of the
                // push message, so both refer to one call.
                val uuid = UUID.randomUUID().toString()
                // Registered before the request is sent, so a reply that arrives straight after
                // sending still reaches it.
                val listener = object : CallSocketListener {
                    // A dropped socket shows a toast, removes this listener, ends the telecom call
                    // and fails the route if it is still waiting.
                    override fun onDisconnected() {
                        com.hjq.toast.Toaster.show(R.string.video_call_toast_failed_to_create_call)
                        CallSocket.removeListener(this)
                        CallTelecomManager.endCall("socket failure")
                        if (cont.isActive) {
                            cont.resumeWithException(Exception("socket failure"))
                        }
                    }

                    override fun onMessage(text: String) {
                        L.i("CallApp CallRouterInterceptor intercept CallSocketResultListener onMessage() text: $text")
                        // Every socket message reaches this listener; text that fails to parse
                        // becomes null and is ignored like any other non-CreateCall message.
                        val resultCmd = try {
                            MoshiUtil.moshiBuild.adapter<SocketResultCmd?>(SocketResultCmdToken().type)
                                .fromJson(text)
                        } catch (e: Exception) {
                            L.e(e)
                            null
                        }
                        // Only CreateCall replies are handled; other commands leave the listener
                        // registered and the route still waiting.
                        if (resultCmd?.cmd == "CreateCall") {
                            if (resultCmd.isSuccess) {
                                L.i("CallApp CallRouterInterceptor intercept call success")
                                //call success
                                if (holderPubkey == null) {
                                    CallSocket.removeListener(this)
                                    if (cont.isActive) {
                                        cont.resumeWithException(Exception("callee missing"))
                                    }
                                    return
                                }
                                // The same text is parsed a second time with the typed CreateRoom
                                // payload to reach the room id and URL.
                                val socketResult = try {
                                    MoshiUtil.moshiBuild.adapter<SocketResult<CreateRoom>?>(CreateRoomToken().type)
                                        .fromJson(
                                            text
                                        )
                                } catch (e: Exception) {
                                    L.e(e)
                                    null
                                }
                                if (socketResult != null) {

                                    val createRoom = socketResult.data as CreateRoom?
                                    if (createRoom != null) {
                                        val roomId = createRoom.roomId

                                        // Putting the room id and URL into the request bundle
                                        // passes them to the destination activity through
                                        // chain.proceed.
                                        routerRequest.bundle.putString("dailyRoomId", roomId)
                                        routerRequest.bundle.putString("dailyRoomUrl", createRoom.dailyRoomUrl)

                                        val conversationType = ConversationRoomType.PRIVATE.value

                                        val type = holderType ?: CallType.VOICE.value

                                        // The push to the peer is sent only when a current user
                                        // exists; its extra carries the room id and call type, and
                                        // its VoIP data carries the uuid and the caller's key.
                                        UserManager.getCurrentUser()?.let { user ->
                                            FirebaseManager.sendMessage(
                                                PushMessage(
                                                    msgType = MessageType.CALL.value,
                                                    chatType = conversationType,
                                                    chatId = holderPubkey,
                                                    username = user.showName,
                                                    content = "",
                                                    eventId = roomId,
                                                    extra = toJson(
                                                        PushCallExtra(
                                                            0,
                                                            roomId,
                                                            type
                                                        )
                                                    ),
                                                    shouldRing = true,
                                                    voipData = toJson(
                                                        IOSVoipData(
                                                            uuid = uuid,
                                                            handle = user.pubkey
                                                        )
                                                    )
                                                )
                                            )
                                        }
                                        // The listener is removed before resuming so later socket
                                        // messages no longer touch this request.
                                        CallSocket.removeListener(this)

                                        if (cont.isActive) {
                                            // The outgoing telecom call is started only while the
                                            // route is still waiting; the push above is sent
                                            // either way.
                                            CallTelecomManager.startCall(
                                                CallActivityParams(
                                                    name = UserMetadataRepo.DEFAULT.findByPubkey(
                                                        holderPubkey
                                                    )?.showName ?: "",
                                                    pubkey = holderPubkey ?: "",
                                                    type = holderType ?: CallType.VOICE.value,
                                                    dailyRoomId = createRoom.roomId,
                                                    dailyRoomUrl = createRoom.dailyRoomUrl,
                                                    isOutgoing = true,
                                                    isActive = false,
                                                )
                                            )

                                            // After this resume the continuation is no longer
                                            // active, so the failure resume at the end of the
                                            // handler does nothing on this path.
                                            cont.resume(true, onCancellation = {
                                            })
                                        }
                                    }

                                }
                            } else {
                                // On a failed CreateCall, a toast chosen by the server's toastKey
                                // is shown only when the request has a context and the payload
                                // parses; the telecom call is ended in every case.
                                L.i("CallApp CallRouterInterceptor intercept call failure")
                                //call failure
                                if (routerRequest.context != null) {
                                    val socketResult = try {
                                        MoshiUtil.moshiBuild.adapter<SocketResult<CallCheck>?>(CallCheckResultToken().type)
                                            .fromJson(
                                                text
                                            )
                                    } catch (e: Exception) {
                                        L.e(e)
                                        null
                                    }

                                    if (socketResult != null) {
                                        val callCheck = socketResult.data as CallCheck?
                                        if (callCheck != null) {
                                            ToastUtils.showDoneToastByKey(callCheck.toastKey)
                                        }
                                    }
                                }
                                // The continuation is failed below, which aborts the route.
                                CallTelecomManager.endCall("call failure")
                            }
                            // Reached after both branches. On a normal success the route has
                            // already resumed and nothing happens here; a success reply whose room
                            // data is missing or unreadable ends up failing as "call failure".
                            CallSocket.removeListener(this)
                            if (cont.isActive) {
                                cont.resumeWithException(Exception("call failure"))
                            }
                        }
                    }
                }
                // Added directly to the listener list; cancelling the route removes it through the
                // handler below, so an abandoned request leaves no listener behind.
                CallSocket.listeners.add(listener)
                cont.invokeOnCancellation {
                    CallSocket.removeListener(listener)
                }

                // Marked as outgoing before the request is sent, because the success path only
                // adds the room id and URL to the bundle.
                routerRequest.bundle.putBoolean("isOutgoing", true)

                // The request carries the current user's key, the peer as chatId, no room id, the
                // private chat type and the uuid; isVideo is set after construction in the apply
                // block.
                CallSocket.send(
                    CallCmd.CreateCall,
                    CommParams(
                        pubkey = myPubkey,
                        chatId = holderPubkey,
                        roomId = null,
                        chatType = ConversationRoomType.PRIVATE.value,
                        uuid = uuid
                    ).apply {
                        this.isVideo = isVideo
                    }
                )
            }
        }

        // Reached only after the suspension resumes normally, with the bundle now holding
        // isOutgoing and, for outgoing calls, the room details.
        return chain.proceed(routerRequest)
    }
}
