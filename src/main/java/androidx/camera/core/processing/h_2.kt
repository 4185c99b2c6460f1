package androidx.camera.core.processing

import android.os.Bundle
import androidx.camera.camera2.internal.p0_2
import androidx.camera.core.processing.concurrent.g_2
import androidx.camera.core.r0_2
import androidx.compose.runtime.z5_2
import androidx.fragment.app.t0_2
import androidx.transition.l0_2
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
import com.belvivia.moss.home.conversation.profile.BurnTTLSettingActivity
import com.belvivia.moss.moments.model.MomentsOptionData
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.MessageSendState
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.NetworkUtils
import com.belvivia.moss.wallet.red_packet.PacketHistoryActivity
import io.sentry.e6_2
import io.sentry.g1_2
import io.sentry.l4_2
import io.sentry.r1_2
import java.util.Collections
import kotlin.jvm.functions.Function1
import app.moments.MomentsCache
import orzs.faawt.ckj_20260322175801.R
import okhttp3.m0_2
import okhttp3.s0_2
import okio.n_2
import app.repo.ConversationRepository
import app.repo.DatabaseExecutor
import scheduler.EventScheduler
import sync.SyncGuard

// Shared callback object; [key] selects which behaviour each callback runs.
class h_2 : androidx.concurrent.futures.b_2.c_2, androidx.core.os.f_2.a_2, t0_2, RequestListenerWithData<Any?>,
    l4_2.c_2, io.sentry.util.network.c_2.a_2, SyncGuard.CriticalSection {

    /**
     * The meaning and type of first, second and third depend entirely on key and on which callback
     * is invoked; each override casts them, so a mismatched constructor call fails with
     * ClassCastException at callback time.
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
     * Key 0 pairs an l_2 renderer with its config; the empty map fills third only because every
     * instance carries three slots.
     */
    constructor(renderer: l_2, config: r0_2) {
        this.key = 0
        val map = Collections.EMPTY_MAP
        this.first = renderer
        this.second = config
        this.third = map
    }

    /**
     * Key 1 is the g_2 variant of the key 0 constructor; i() branches on this key to cast first
     * correctly.
     */
    constructor(renderer: g_2, config: r0_2) {
        this.key = 1
        val map = Collections.EMPTY_MAP
        this.first = renderer
        this.second = config
        this.third = map
    }

    /**
     * General form used by the other keys; the caller must pass values whose types match the casts
     * in the branch for that key.
     */
    constructor(first: Any?, second: Any?, third: Any?, key: Int) {
        this.key = key
        this.first = first
        this.second = second
        this.third = third
    }

    override fun a(transaction: r1_2?) {
        val gestureTracker = first as io.sentry.android.core.internal.gestures.c_2
        val scope = second as g1_2
        val span = third as r1_2

        // A null argument means no transaction is bound yet, so the span can be set on the scope;
        // otherwise the existing one is kept and only a debug message is logged.
        if (transaction == null) {
            scope.x(span)
        } else {
            gestureTracker.c.logger.c(
                e6_2.DEBUG,
                "Transaction '%s' won't be bound to the Scope since there's one already in there.",
                span.name
            )
        }
    }

    override fun execute(): Any? {
        val recorder = first as EventScheduler
        val specs = second as com.google.android.datatransport.runtime.r_2?
        val map = third as com.google.android.datatransport.runtime.j_2?

        recorder.eventStore.persist(specs, map)
        // Persisting before scheduling ensures the work job finds the event in the store when it
        // runs.
        recorder.workScheduler.schedule(specs, 1)

        return null
    }

    override fun c() {
        val timeoutFuture = first as Runnable?
        val delayRunnable = second as l0_2
        val wrappedRunnable = third as Runnable

        // When first is present it runs instead; otherwise the delay is cancelled before the
        // wrapped task runs so it cannot fire a second time.
        if (timeoutFuture == null) {
            delayRunnable.cancel()
            wrappedRunnable.run()
        } else {
            timeoutFuture.run()
        }
    }

    override fun extract(o: Any?): io.sentry.util.network.a_2? {
        val requestSpan = first as m0_2.a_2
        val requestRef = second as kotlin.jvm.internal.l1_2.h_2<*>
        val interceptor = third as io.sentry.okhttp.v_2

        // Read but not used in this method.
        val flag = io.sentry.okhttp.v_2.e
        val request = o as m0_2
        val body = request.d
        // Requests without a body produce no extracted data and return null.
        if (body != null) {
            val buffer = n_2()
            // Writing the body consumes it, so a fresh body built from the buffered bytes is
            // installed on the request builder to keep the request sendable.
            body.writeTo(buffer)

            val bytes = buffer.J(buffer.b)
            val newBody = s0_2.a_2.c(s0_2.Companion, bytes, body.contentType(), 0, 6)
            requestSpan.e((requestRef.a as m0_2).b, newBody)

            val mediaType = body.contentType()

            val logger = interceptor.a.options.logger
            try {
                // The charset from the content type is used when present, falling back to UTF-8.
                val charset = mediaType?.a(kotlin.text.f_2.a)
                return io.sentry.util.network.b_2.a(
                    bytes,
                    mediaType?.a,
                    charset?.name() ?: "UTF-8",
                    logger
                )
            } catch (exception: Exception) {
                // Parse failures are logged and yield null rather than failing the request.
                logger.c(e6_2.ERROR, "Failed to parse buffered request body: ${exception.message}")
            }
        }

        return null
    }

    override fun i(completer: androidx.concurrent.futures.b_2.a_2): Any? {
        // Keys 0 and 1 run the same setup on different renderer types; the returned string labels
        // the future for debugging.
        if (key == 0) {
            val arSession = first as l_2
            val frameUpdate = second as r0_2
            val map = Collections.EMPTY_MAP

            val r1 = androidx.camera.core.r1_2(arSession, frameUpdate, completer)
            arSession.d(r1, p0_2(1))
        } else {
            val cameraSessionParams = first as g_2
            val frameUpdate = second as r0_2
            val map = Collections.EMPTY_MAP

            val r1 = androidx.camera.core.r1_2(cameraSessionParams, frameUpdate, completer)
            cameraSessionParams.d(r1, p0_2(1))
        }
        return "Init GlRenderer"
    }

    override fun k(bundle: Bundle, s: String) {
        when (key) {
            3 -> {
                val callActionAdapter = first as CallActionAdapter
                val subItem = second as ConversationCallAction
                val adapter = third as com.drake.brv.d_2

                // The hash check is a fast pre-test; the string equality is what actually decides
                // the match.
                if (s.hashCode() == -990642065 && s == "REQUEST_KEY") {
                    val device = bundle.getString("active_device")
                    if (device != null) {
                        callActionAdapter.currentDeviceId = device
                        subItem.audioEndpointDeviceId = device
                        // Any device value other than the two named ones shows the earpiece icon.
                        subItem.img = when (device) {
                            "SPEAKERPHONE" -> R.drawable.ic_conversation_call_speaker_enable
                            "BLUETOOTH" -> R.drawable.ic_conversation_call_bluetooth
                            else -> R.drawable.ic_conversation_call_earpiece
                        }

                        callActionAdapter.actionListener?.onCallAction(subItem)

                        // Refresh the list so the updated icon is shown.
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
                    // Only messages still pending go through the repository task on the database
                    // executor; anything else, including a null state, is deleted through the
                    // fragment, which may itself be null.
                    if (state == null || state != value) {
                        fragment?.deleteMessage(messageId)
                    } else {
                        val conversationRepository = ConversationRepository.instance
                        val callback = coil.disk.b_2(fragment, 11)
                        val task = ContactActionTask(
                            conversationRepository, messageId, callback, 7
                        )
                        DatabaseExecutor.instance.execute(task)
                    }
                }
            }

            8 -> {
                val activity = first as BurnTTLSettingActivity
                val adapter = second as ArrayList<*>
                val binder = third as com.drake.brv.d_2.a_2

                BurnTTLSettingActivity.onCustomTtlResult(activity, adapter, binder, s, bundle)
            }

            4 -> {
                val isOtherList = first as Boolean?
                val momentsCache = second as MomentsCache
                val momentsBannerItem = third as MomentsOptionData

                if (bundle.getBoolean("alert_dialog_is_positive_key")) {
                    // Only an explicit false blocks on missing network; a null flag skips the
                    // connectivity check.
                    if (isOtherList == false && !NetworkUtils.checkNetworkConnected()) {
                        com.hjq.toast.p_2.b(R.string.toast_network_error)
                    } else {
                        momentsCache.viewModel.onPostConfirmed(momentsBannerItem.postId)
                    }
                }
            }

            else -> {
                // Every unlisted key lands here, so a new key added without its own branch fails
                // these casts.
                val spendInfo = first as kotlin.jvm.internal.l1_2.g_2
                val infoList = second as kotlin.jvm.internal.l1_2.f_2
                val activity = third as PacketHistoryActivity

                PacketHistoryActivity.onYearFilterResult(spendInfo, infoList, activity, s, bundle)
            }
        }
    }

    override fun onRequestResult(data: RequestResultWithData<Any?>) {

        when (key) {
            5 -> {
                val host = first as String
                val dataX = second as CallViewModel
                val someFn = third as Function1<Boolean, Unit>
                val error: RequestError? = data.error
                // Error and success are checked independently, so if both are set the callback
                // runs twice, first with false and then with true.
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
                OutgoingCallFragment.onDailyRoomJoined(
                    first as String,
                    second as OutgoingCallFragment,
                    third as String,
                    data
                )
            }

            else -> {
                // Despite the names, first is a function given null on error and second is the
                // string stored in the call parameters.
                val listId = first as z5_2
                val onSuccess = second as String
                val groupCall = third as CreateGroupCall

                L.i("CallApp GroupCall DailyLog OutgoingCallVM join result $data")
                // An error and a success are handled independently; both may run for one result.
                if (data.error != null) {
                    listId.invoke(null)
                }

                if (data.success != null) {
                    // A missing current user leaves the user id null in the stored parameters.
                    val currentUserId = UserManager.getCurrentUser()?.pubkey
                    CallParamsHolder.commParams =
                        CommParams(currentUserId, onSuccess, groupCall.roomId, ConversationRoomType.PRIVATE_GROUP.value)
                }
            }
        }
    }
}
