/*
 * Shows an incoming group call and lets the user accept or reject it. setupViews does the wiring:
 * it loads the avatars, posts the room id to the parent fragment manager, and registers view-model
 * and call-client listeners that update dailyRoomUrl and the member pubkeys. It then connects the
 * socket, handles any action passed in, and starts vibration. Accepting spins the accept button
 * and joins the room URL on the shared call client. A successful join sends JoinGroupCall over
 * CallSocket, while a failed join or a reject goes through hangup2. onDestroyView undoes the
 * animation, the vibration and the listener registration.
 */
package com.belvivia.moss.call.group

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.call.adapter.ConversationListHolder
import app.call.manager.CallParamsHolder
import app.daily.state.DailyCallManager
import app.viewmodel.viewModelForI
import app.bindings.IncomingCallBinding
import co.torvavel.CallClient
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.call.CallApp
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.CommParams
import com.belvivia.moss.call.telecom.CallVibration
import com.belvivia.moss.call.util.VideoSettingsHelper
import com.belvivia.moss.call.group.vm.IncomingCallVM
import com.belvivia.moss.call.ws.CallSocket
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.L
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import app.repo.GroupMetadataRepo
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import orzs.faawt.ckj_20260322175801.R
import base.BaseConversationFragment

public class IncomingCallFragment : BaseConversationFragment<IncomingCallVM, IncomingCallBinding>() {

    @AttrValueAutowiredAnno
    var groupId: String? = null

    @AttrValueAutowiredAnno
    var dailyRoomId: String? = null

    @AttrValueAutowiredAnno
    var dailyRoomUrl: String? = null

    @AttrValueAutowiredAnno
    var action: String? = null

    /**
     * The client is taken from the DailyCallManager singleton when the fragment is constructed.
     * Any listener added to it must be removed in onDestroyView.
     */
    private val callClient: CallClient = DailyCallManager.instance.getCallClient()

    /**
     * Kept so that onDestroyView can cancel the endlessly repeating rotation started in
     * joinDailyRoom.
     */
    private var rotationAnimator: ObjectAnimator? = null
    private val spinSpeed = 60f

    /**
     * Keeps the exact listener instance, since removeListener needs the same object that was
     * added.
     */
    private var callListener: IncomingCallClientListener? = null

    var stateHolder: CallPipListener? = null

    companion object {
        /**
         * A fragment for the given group call; pipListener gets its pip updates.
         */
        fun newInstance(
            groupId: String?,
            dailyRoomId: String?,
            dailyRoomUrl: String?,
            action: String?,
            pipListener: CallPipListener?,
        ): IncomingCallFragment = IncomingCallFragment().apply {
            // These arguments use the same keys as the autowired fields. The fields are also set
            // directly below, so they hold their values without needing the arguments to be read.
            arguments = Bundle().apply {
                putString("groupId", groupId)
                putString("dailyRoomId", dailyRoomId)
                putString("dailyRoomUrl", dailyRoomUrl)
                putString("action", action)
            }
            this.groupId = groupId
            this.dailyRoomId = dailyRoomId
            this.dailyRoomUrl = dailyRoomUrl
            this.action = action
            this.stateHolder = pipListener
        }
    }

    val blurRadius = 60f

    override fun createBinding(): IncomingCallBinding {
        return IncomingCallBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): IncomingCallVM {
        return viewModelForI(IncomingCallVM::class).value
    }

    override fun setupViews() {
        binding.incomingCallAvatarRecycler.let {
            val holder = ConversationListHolder(it)
            // Loading runs in lifecycleScope, so it is cancelled together with the fragment's
            // lifecycle.
            lifecycleScope.launch { loadData(holder) }
        }

        // 向其他 Fragment 传输消息
        parentFragmentManager.setFragmentResult(
            "fragment_request_room_id_key",
            Bundle().apply { putString("fragment_extra_room_id", dailyRoomId) }
        )

        // A mutable box shared by two parties. The change listener fills it with the member
        // pubkeys, and IncomingCallClientListener receives the same box, so it sees the latest
        // list.
        val pubkeys = Ref.ObjectRef<Array<String>?>()
        viewModel.addChangeListener(
            groupId = groupId,
            callActionListener = { ext ->
                pubkeys.element = ext.memberStatus?.map { it.pubkey }?.toTypedArray()
                dailyRoomUrl = ext.dailyRoomUrl

                val groupMetadata = GroupMetadataRepo.instance.getGroupMetadata(groupId ?: "")
                lifecycleScope.launch { MemberCountLabelUpdate(this@IncomingCallFragment, ext, groupMetadata).update() }
            },
            memberActionListener = IncomingCallLambda(this, 0),
        )

        CallSocket.connect()

        binding.incomingCallReject.setOnClickListener {
            hangup2("IncomingCallFragment reject")
        }

        binding.incomingCallAccept.setOnClickListener {
            acceptCall()
        }

        L.d(dailyRoomUrl)
        callListener = IncomingCallClientListener(this, pubkeys)
        callClient.addListener(callListener!!)

        // The action is handled after the listeners are registered. An "AcceptCall" passed in at
        // creation therefore joins at once.
        onAction2(action)

        CallVibration.startVibration()
    }

    fun onAction2(action: String?) {
        L.i("CallApp IncomingCallFragment onAction() action: $action")
        if (action == "AcceptCall") {
            L.i("CallApp IncomingCallFragment onAction() action: $action, dailyRoomUrl: $dailyRoomUrl, binding.incomingCallAccept.isEnabled: ${binding.incomingCallAccept.isEnabled}")
            // A disabled accept button means a join has already started, because joinDailyRoom
            // disables it. This check prevents a second join.
            if (dailyRoomUrl != null && binding.incomingCallAccept.isEnabled) {
                binding.incomingCallAccept.isEnabled = false
                joinDailyRoom(dailyRoomUrl!!)
            }
        } else if (action == "CancelCall") {
            binding.incomingCallReject.isEnabled = false
            hangup2(action)
        }
    }

    fun acceptCall() {
        L.i("CallApp GroupCall user accept call dailyRoomUrl: ${dailyRoomUrl}")
        // With a null URL nothing happens, and the button stays enabled for another tap.
        if (dailyRoomUrl != null) {
            joinDailyRoom(dailyRoomUrl!!)
        }
    }

    private fun joinDailyRoom(url: String) {
        // Turns the button a full 360 degrees every second, repeating until onDestroyView cancels
        // it. This serves as the connecting indicator.
        rotationAnimator = ObjectAnimator.ofFloat(
            binding.incomingCallAccept,
            "rotation",
            0f, 360f
        ).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }

        binding.incomingCallAccept.setImageResource(R.drawable.ic_conversation_call_connecting)
        binding.incomingCallAccept.setBackgroundResource(R.drawable.bg_conversation_call_connecting)

        L.i("CallApp GroupCall DailyLog IncomingCallFragment join start() url: $url")

        val clientSettings = VideoSettingsHelper.createClientSettings()
        callClient.join(
            url,
            meetingToken = null,
            clientSettings = clientSettings
        ) { result ->
            L.i("CallApp GroupCall DailyLog IncomingCallFragment join result: $result, url: $url")
            // A non-null success marks a completed join. Any other result leads to a hangup.
            if (result.success != null) {
                val pubkey = UserManager.getCurrentUser()?.pubkey
                val commParams = CommParams(
                    pubkey = pubkey,
                    chatId = groupId,
                    roomId = dailyRoomId,
                    chatType = ConversationRoomType.PRIVATE_GROUP.value,
                )
                // The server is told only after the join succeeds. The parameters are also stored
                // in CallParamsHolder for later call steps.
                CallSocket.send(CallCmd.JoinGroupCall, commParams)
                CallParamsHolder.commParams = commParams
            } else {
                hangup2("IncomingCallFragment join daily room failed! url: $url")
            }
        }

        // The button is disabled right after join is issued, without waiting for the result.
        // onAction2 relies on this state.
        binding.incomingCallAccept.isEnabled = false
    }

    fun hangup2(reason: String) {
        L.i("CallApp GroupCall IncomingCallFragment hangup() reason: $reason")

        // The view model is told first, then the hosting activity is finished, and finally the
        // global current-call reference is cleared.
        viewModel.hangup(groupId, dailyRoomId, reason)

        activity?.finish()

        CallApp.currentCallActivity = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rotationAnimator?.cancel()

        CallVibration.release("IncomingCallFragment onDestroyView()")

        // Removing the listener means the shared client no longer calls into this fragment once
        // its view is gone.
        callListener?.let { callClient.removeListener(it) }
    }

}
