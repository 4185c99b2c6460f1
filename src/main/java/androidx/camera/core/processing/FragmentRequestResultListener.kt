/*
 * Routes fragment results and request results to one of several handlers, chosen by the key fixed
 * at construction. The first, second and third slots carry that handler's context objects. On the
 * fragment side, key 3 applies an audio device choice to a call action, key 9 deletes a message
 * after confirmation and key 4 deletes a moments post after a positive dialog answer. On the
 * request side, key 5 reports a call join, key 6 forwards to an outgoing call fragment and every
 * other key handles a group call join. Each slot must hold the type its branch casts to, or a
 * ClassCastException is thrown.
 */
package androidx.camera.core.processing

import android.os.Bundle
import androidx.compose.runtime.CallbackDispatcher
import androidx.fragment.app.FragmentResultListener
import app.call.adapter.CallActionAdapter
import app.call.manager.CallParamsHolder
import co.torvavel.model.CallJoinData
import co.torvavel.model.RequestError
import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.call.CallViewModel
import com.belvivia.moss.call.group.OutgoingCallFragment
import com.belvivia.moss.call.model.CommParams
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.contact.vm.ContactActionTask
import com.belvivia.moss.home.conversation.ConversationFragment
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.NetworkUtils
import kotlin.jvm.functions.Function1
import app.moments.MomentsCache
import com.belvivia.moss.moments.ui.moments.details.DeleteMomentsPostRunner
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import orzs.faawt.ckj_20260322175801.R
import app.repo.ConversationRepository
import app.repo.DatabaseExecutor

// Shared callback object; [key] selects which behaviour each callback runs.
class FragmentRequestResultListener : FragmentResultListener, RequestListenerWithData<Any?> {

    /**
     * Untyped slots whose meaning depends only on key; each branch casts them to its own types.
     */
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val key: Int

    /**
     * All four fields are vals, so key fixes the branch that every later callback on this instance
     * takes.
     */
    constructor(first: Any?, second: Any?, third: Any?, key: Int) {
        this.key = key
        this.first = first
        this.second = second
        this.third = third
    }

    override fun onFragmentResult(s: String, bundle: Bundle) {
        when (key) {
            3 -> {
                val callActionAdapter = first as CallActionAdapter
                val subItem = second as ConversationCallAction
                val adapter = third as com.drake.brv.d_2

                // Only the REQUEST_KEY result is handled, and only when the bundle carries an
                // active_device string; anything else is silently ignored.
                if (s.hashCode() == -990642065 && s == "REQUEST_KEY") {
                    val device = bundle.getString("active_device")
                    if (device != null) {
                        callActionAdapter.currentDeviceId = device
                        subItem.audioEndpointDeviceId = device
                        // Any device string other than SPEAKERPHONE or BLUETOOTH gets the earpiece
                        // icon.
                        subItem.img = when (device) {
                            "SPEAKERPHONE" -> R.drawable.ic_conversation_call_speaker_enable
                            "BLUETOOTH" -> R.drawable.ic_conversation_call_bluetooth
                            else -> R.drawable.ic_conversation_call_earpiece
                        }

                        // The listener runs after the adapter and item are updated, so it sees the
                        // new device; a null listener skips it.
                        callActionAdapter.actionListener?.onCallAction(subItem)

                        adapter.g()
                    }
                }
            }

            9 -> {
                val itemDtoX = first as ConversationItemDto
                val messageId = second as String
                val fragment = third as ConversationFragment?
                if ("message_delete_key" == s && bundle.getBoolean("isConfirm")) {
                    val state = itemDtoX.state
                    val value = MessageSendState.PENDING.value
                    // A null state counts as not pending and goes to the fragment. Only a state
                    // equal to the PENDING value takes the repository task path.
                    if (state == null || state != value) {
                        fragment?.deleteMessage(messageId)
                    } else {
                        val conversationRepository = ConversationRepository.instance
                        val callback = coil.disk.ReceiverLambdas(fragment, 11)
                        val task = ContactActionTask(
                            conversationRepository, messageId, callback, 7
                        )
                        // The task runs on the database executor rather than on the calling
                        // thread.
                        DatabaseExecutor.executor.execute(task)
                    }
                }
            }

            // Key 8 has no fragment-result behaviour, the same as unlisted keys.
            8 -> throw UnsupportedOperationException()
            4 -> {
                val isOtherList = first as Boolean?
                val momentsCache = second as MomentsCache
                val momentsBannerItem = third as MomentsOptionData

                if (bundle.getBoolean("alert_dialog_is_positive_key")) {
                    // The network check blocks deletion only when isOtherList is exactly false;
                    // with true or null the delete goes ahead offline.
                    if (isOtherList == false && !NetworkUtils.checkNetworkConnected()) {
                        com.hjq.toast.Toaster.show(R.string.toast_network_error)
                    } else {
                        // A null postId does nothing. The delete runs on Dispatchers.IO in the
                        // activity's lifecycle scope, so it is cancelled when that scope ends.
                        momentsBannerItem.postId?.let { postId ->
                            momentsCache.activity.lifecycleScope.launch(Dispatchers.IO) {
                                DeleteMomentsPostRunner(postId).run()
                            }
                        }
                    }
                }
            }

            else -> throw UnsupportedOperationException()
        }
    }

    override fun onRequestResult(data: RequestResultWithData<Any?>) {

        when (key) {
            5 -> {
                val host = first as String
                val dataX = second as CallViewModel
                val someFn = third as Function1<Boolean, Unit>
                val error: RequestError? = data.error
                // Error and success are checked independently, so a result carrying both would
                // invoke the callback with false and then with true.
                if (error != null) {
                    L.e("CallApp DailyLog Got error while joining call msg: " + error.msg + ", url: " + host)
                    dataX.listeners.forEach { listener ->
                        listener.onError("Failed to join call: " + error.msg)
                    }
                    someFn.invoke(false)
                }
                if (data.success as CallJoinData? != null) {
                    L.i("CallApp DailyLog Successfully joined call!, url: $host")
                    someFn.invoke(true)
                }
            }
            6 -> {
                (second as OutgoingCallFragment).onDailyRoomJoined(
                    first as String,
                    third as String,
                    data
                )
            }

            else -> {
                // Every key other than 5 and 6 lands here, including keys that have branches only
                // in onFragmentResult.
                val listId = first as CallbackDispatcher
                val onSuccess = second as String
                val groupCall = third as CreateGroupCall

                L.i("CallApp GroupCall DailyLog OutgoingCallVM join result $data")
                if (data.error != null) {
                    // On error the dispatcher receives null; success is still checked afterwards.
                    listId.invoke(null)
                }

                if (data.success != null) {
                    // With no current user the pubkey is null, and CommParams is still stored
                    // globally.
                    val currentUserId = UserManager.getCurrentUser()?.pubkey
                    CallParamsHolder.commParams =
                        CommParams(currentUserId, onSuccess, groupCall.roomId, ConversationRoomType.PRIVATE_GROUP.value)
                }
            }
        }
    }
}
