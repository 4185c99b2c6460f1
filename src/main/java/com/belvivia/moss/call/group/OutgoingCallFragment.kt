/*
 * Runs the screen for a group call that this user starts or joins. setupViews plays the ringtone,
 * joins the Daily room at once when the call is already active, builds the action bar and asks the
 * view model to create the group call. Results come back through onGroupCallCreated and
 * onDailyRoomJoined, which hand the call to CallTelecomManager. onCalleesUpdated keeps the member
 * grid sorted and starts the call timer once another member joins. selfCall and callerCall are
 * shared state that updateCallLayout2 reads to redraw the main tile and the pip. A missing room
 * url, a null created call and a failed join all end in hangup.
 */
package com.belvivia.moss.call.group

import android.content.Intent
import android.content.res.Resources
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import co.torvavel.CallClientListener
import co.torvavel.model.CallState
import co.torvavel.model.RequestResultWithData

import coil.Coil
import coil.request.ImageRequest

import com.drake.brv.utils.grid
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.FileUtils
import com.belvivia.moss.base.util.ViewImageUtils
import com.belvivia.moss.call.CallApp
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.CallActivityParams
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.CallPip
import com.belvivia.moss.call.model.CommParams
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.call.model.GroupMemberCall
import com.belvivia.moss.call.telecom.CallTelecomManager
import com.belvivia.moss.call.util.VideoSettingsHelper
import com.belvivia.moss.call.ws.CallSocket
import com.belvivia.moss.call.group.vm.OutgoingCallVM
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.CreateGroupCall
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.impl.Router

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import orzs.faawt.ckj_20260322175801.R

import base.BaseConversationFragment
import app.bindings.OutgoingCallBinding
import app.call.adapter.CallActionAdapter
import app.call.adapter.CalleeAdapterHolder
import app.call.adapter.CalleeStateComparator
import app.call.adapter.GridCenteredItemDecoration
import app.call2.preferredAudioDevice
import app.call.manager.CallParamsHolder
import app.daily.state.DailyCallManager
import unnamed.RingtonePlayer
import app.repo.GroupMemberRepo
import app.repo.GroupMetadataRepo
import app.viewmodel.viewModelForI

class OutgoingCallFragment : BaseConversationFragment<OutgoingCallVM, OutgoingCallBinding>(), CallClientListener {
    /**
     * Client of the DailyCallManager singleton; setupViews joins the room through it, and
     * onDestroyView removes the state listener from it.
     */
    val callClient = DailyCallManager.instance.getCallClient()
    class Placeholder

    /**
     * newInstance assigns these fields directly and also copies them into the arguments Bundle
     * under the same keys.
     */
    @AttrValueAutowiredAnno
    var groupId: String? = null

    @AttrValueAutowiredAnno
    var dailyRoomId: String? = null

    @AttrValueAutowiredAnno
    var dailyRoomUrl: String? = null

    @AttrValueAutowiredAnno
    var isOutgoing: Boolean = false

    @AttrValueAutowiredAnno
    var isActive: Boolean = false

    /**
     * Rewritten by onCalleesUpdated with every listed member's pubkey. It is sent as the call push
     * targets and as the selector's preselection.
     */
    @AttrValueAutowiredAnno
    var pubkeys: Array<String>? = null

    /**
     * Used for both the x and y radius of the API 31+ blur in applyBlurBackground.
     */
    val blurRadius = 60f

    var actionAdapter: CallActionAdapter? = null
    var calleeAdapter: CalleeAdapterHolder? = null
    var stateListener: OutgoingCallListener? = null

    /**
     * Set in setupViews to the current user's own member entry, shown in the main tile and the
     * pip. A non-null callerCall takes this entry's slot in the callee grid.
     */
    var selfCall: GroupMemberCall? = null
    var callerCall: GroupMemberCall? = null

    /**
     * Passed as the two boolean arguments of each CallPip built in updateCallLayout2.
     */
    var mediaState: Pair<Boolean, Boolean> = Pair(false, true)

    var pipListener: CallPipListener? = null

    companion object {
        /**
         * A fragment for the given group call; pipListener gets its pip and status updates.
         */
        fun newInstance(
            groupId: String?,
            pubkeys: Array<String>?,
            isOutgoing: Boolean,
            dailyRoomId: String?,
            dailyRoomUrl: String?,
            isActive: Boolean,
            pipListener: CallPipListener?,
        ): OutgoingCallFragment = OutgoingCallFragment().apply {
            // Only the plain values go into the Bundle, under the same keys as the autowired
            // fields.
            arguments = Bundle().apply {
                putString("groupId", groupId)
                putStringArray("pubkeys", pubkeys)
                putBoolean("isOutgoing", isOutgoing)
                putString("dailyRoomId", dailyRoomId)
                putString("dailyRoomUrl", dailyRoomUrl)
                putBoolean("isActive", isActive)
            }
            this.groupId = groupId
            this.pubkeys = pubkeys
            this.isOutgoing = isOutgoing
            this.dailyRoomId = dailyRoomId
            this.dailyRoomUrl = dailyRoomUrl
            this.isActive = isActive
            // pipListener lives only on this instance, because a Bundle cannot hold it. A fragment
            // rebuilt from its arguments alone has none, and updateCallLayout2 then skips the pip.
            this.pipListener = pipListener
        }
    }
    /**
     * Assigned once in onCalleesUpdated and never reset here, so the timer starts at most once per
     * fragment; onDestroyView cancels it.
     */
    var loadJob: Job? = null

    override fun setupViews() {
        // Outgoing calls and calls that are already active both start the ringtone.
        if (isOutgoing || isActive) {
            L.d("CallApp is outgoing")
            RingtonePlayer.start(MossSdk.getContext())
        }

        // Kept in stateListener so that onDestroyView can unregister the same instance.
        val listener = OutgoingCallListener(this@OutgoingCallFragment).also { stateListener = it }
        viewModel.callClient.addListener(listener)

        // Chat name is the group remark when non-empty, otherwise the group name. It is null
        // without metadata, and the call params later turn null into "unknown".
        val metadata = GroupMetadataRepo.instance.getGroupMetadata(groupId ?: "")
        val chatName = metadata?.let {
            if (!it.remark.isNullOrEmpty()) it.remark else it.name
        }
        L.i("CallApp GroupCall DailyLog OutgoingCallFragment join daily room start() dailyRoomUrl: $dailyRoomUrl, isActive: $isActive")
        // Only an active call joins the room here. The join result goes to onDailyRoomJoined, and
        // a null url hangs up at once.
        if (isActive) {
            dailyRoomUrl?.let { url ->
                val settings = VideoSettingsHelper.createClientSettings()
                callClient.join(url, null, settings) { result ->
                    onDailyRoomJoined(url, chatName, result)
                }
            } ?: run {
                hangup("OutgoingCallFragment dailyRoomUrl is null: $dailyRoomUrl")
            }
        }

        // The device string picks the speaker icon: "SPEAKERPHONE" gives the enabled speaker icon,
        // "BLUETOOTH" the bluetooth icon, and any other value the earpiece icon.
        val audioDevice = viewModel.callClient.preferredAudioDevice()
        L.d("CallApp GroupCall OutgoingCallViewModel audioDevice: $audioDevice")

        // Order matters: the switch hides adapter position 0, which is the MIC action, when
        // collapsing.
        val actions = mutableListOf<ConversationCallAction>()
        actions.add(ConversationCallAction(ActionType.MIC, true, R.drawable.ic_conversation_call_microphone))
        actions.add(ConversationCallAction(
            ActionType.SPEAKER,
            true,
            if (audioDevice == "SPEAKERPHONE") R.drawable.ic_conversation_call_speaker_enable
            else if (audioDevice == "BLUETOOTH") R.drawable.ic_conversation_call_bluetooth
            else R.drawable.ic_conversation_call_earpiece,
            audioDevice
        ))
        // CAMERA is the only action built with false as its second argument.
        actions.add(ConversationCallAction(ActionType.CAMERA, false, R.drawable.ic_conversation_call_video))
        actions.add(ConversationCallAction(ActionType.REJECT, true, R.drawable.ic_conversation_call_disable))

        // Both decorations centre items across the full system display width, not across the
        // recycler's own width.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val marginStart = DisplayUnits.dpToPx(30)

        // 1. 初始布局配置
        binding.actionRecycler.grid(4)

        // 2. 定义两个 Decoration
        val expandedDecoration = GridCenteredItemDecoration(
            centerSingleItem = false,
            spanCount = actions.size,
            availableWidth = screenWidth,
            itemWidth = DisplayUnits.dpToPx(42),
            topSpacing = DisplayUnits.dpToPx(40)
        )

        val collapsedDecoration = GridCenteredItemDecoration(
            centerSingleItem = true,
            spanCount = actions.size,
            availableWidth = screenWidth,
            itemWidth = DisplayUnits.dpToPx(72),
            topSpacing = DisplayUnits.dpToPx(20)
        )

        // 3. 绑定初始显示
        binding.actionRecycler.apply {
            // The 30dp start margin belongs to the expanded state; collapsing sets it to 0 and
            // expanding restores it.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.marginStart = marginStart
            }
            addItemDecoration(expandedDecoration)
        }

        // Without an attached activity no adapter is created, so the actions are never bound.
        activity?.let {
            actionAdapter = CallActionAdapter(1, it, binding.actionRecycler)
        }
        actionAdapter?.let { adapter ->
            adapter.actionListener = OutgoingActionListener(this@OutgoingCallFragment)
            adapter.bindingAdapter.models = actions
        }

        // 4. 开关逻辑
        var isExpanded = true

        // isExpanded is a local captured by the listener. It starts true to match the expanded
        // decoration added above and flips after each click.
        binding.actionSwitch.setOnClickListener {
            // Collapsing hides position 0 only if its view holder is currently laid out;
            // findViewHolderForAdapterPosition returns null otherwise and nothing is hidden.
            if (isExpanded) {
                // 当前是展开状态 -> 执行收起并隐藏麦克风
                binding.actionRecycler.apply {
                    // 隐藏第一个元素
                    findViewHolderForAdapterPosition(0)?.itemView?.visibility = View.GONE
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.marginStart = 0 // 偏移 30dp
                    }
                    removeItemDecoration(expandedDecoration)
                    addItemDecoration(collapsedDecoration)
                }

                // Collapsed resets the switch to 0°. Expanded turns it to 585°, which is 360 +
                // 225, so it rests visually at 225° and shifted 10px.
                binding.actionSwitch.animate()
                    .rotation(0f)
                    .translationX(0f)
                    .setDuration(300)

            } else {
                // 将其他 Item 滑回
                binding.actionRecycler.apply {
                    updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.marginStart = marginStart // 恢复默认 30dp 边距
                    }
                    removeItemDecoration(collapsedDecoration)
                    addItemDecoration(expandedDecoration)
                }

                binding.actionRecycler.findViewHolderForAdapterPosition(0)?.itemView?.visibility = View.VISIBLE

                // 图标旋转
                binding.actionSwitch.animate()
                    .rotation(585f)
                    .translationX(10f)
                    .setDuration(300)
            }

            isExpanded = !isExpanded
        }

        // The current user's own entry is looked up by pubkey in the group member repo, marked
        // joined and mirrored. If it is not found, the background is not loaded and selfCall stays
        // null.
        val callee = GroupMemberRepo.getMemberDto(groupId ?: "", UserManager.getCurrentUser()?.pubkey ?: "")?.let {
            GroupMemberCall(it, CallState.joined)
        }
        callee?.setMirror(true)

        // The avatar fills the background. A Coil-cached file is preferred and uses
        // AvatarLoadListenerCopy; otherwise the picture is fetched with AvatarLoadListener.
        callee?.dto?.picture?.let { pic ->
            FileUtils.getCoilCachedFile(pic)?.let { cached ->
                Coil.imageLoader(binding.background.context).enqueue(
                    ImageRequest.Builder(binding.background.context)
                        .data(cached)
                        .target(binding.background)
                        .listener(AvatarLoadListenerCopy(this))
                        .build()
                )
            } ?: Coil.imageLoader(binding.background.context).enqueue(
                ImageRequest.Builder(binding.background.context)
                    .data(pic)
                    .target(binding.background)
                    .listener(AvatarLoadListener(this))
                    .build()
            )
        }

        // calleeAdapter is still null at this point, so updateCallLayout2 only refreshes the main
        // tile and the pip.
        selfCall = callee
        updateCallLayout2()

        calleeAdapter = CalleeAdapterHolder(binding.calleeRecycler, CallFragmentCallback(this, 0))
        // Callees load in lifecycleScope, so the load is cancelled with the fragment's lifecycle.
        lifecycleScope.launch {
            CalleeLoadCoroutine(this@OutgoingCallFragment).load()
        }

        val memberPubkeys: List<String>? = pubkeys?.toList()
        // Runs for active calls as well as new ones; the result reaches onGroupCallCreated along
        // with the chat name.
        viewModel.createGroupCall(groupId, memberPubkeys, isOutgoing,
            { result -> onGroupCallCreated(chatName, result) },
            CallFragmentCallback(this, 1))
        // One listener class serves both buttons, told apart by index 0 for the camera switch and
        // 1 for invite.
        binding.switchCamera.setOnClickListener(FacingModeClickListener(this, 0))
        binding.invite.setOnClickListener(FacingModeClickListener(this, 1))
    }

    override fun createViewModel(): OutgoingCallVM {
        return viewModelForI(OutgoingCallVM::class).value
    }

    override fun createBinding(): ViewBinding {
        return OutgoingCallBinding.inflate(layoutInflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        actionAdapter?.let {
            it.animator?.cancel()
            it.animator = null
        }
        // The timer runs in its own IO scope, not in lifecycleScope, so this cancel is what stops
        // it.
        loadJob?.cancel()

        stateListener?.let {
            callClient.removeListener(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window insets for the root view are handled by GroupCallListener.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, GroupCallListener(this))
    }

    fun updateCallLayout2() {
        val caller = callerCall
        val callee = selfCall
        if (callee != null) {
            // Redraws the main tile from selfCall and pushes a fresh pip with the current duration
            // text and mediaState.
            binding.caller.setGroupMemberCall2(true, callee)
            pipListener?.showPip(CallPip(binding.duration.text.toString(), mediaState.first, mediaState.second, callee))
        }

        // 替换 callee 项
        if (caller != null) {
            calleeAdapter?.let { calleeAdapter ->
                val bindingAdapter = calleeAdapter.adapter
                // The models are copied, edited and reassigned so that the adapter receives a new
                // list. Replacement uses the last index equal to selfCall; when that is absent,
                // the same contents are reassigned unchanged.
                val data = bindingAdapter.models?.toMutableList()
                data?.let {
                    val index = it.lastIndexOf(callee)
                    if (index != -1) {
                        it[index] = caller
                    }
                }
                bindingAdapter.models = data
                L.i("CallApp GroupCall OutgoingGroupCalleeAdapter updateCallLayout() caller: ${caller.toJson()}, callee: ${callee?.toJson()}, data: ${data?.toJson()}")
            }
        }
    }

    fun onCalleesUpdated(list: List<GroupMemberCall>?) {
        // Another member has joined: start loading once
        val joined = list?.firstOrNull {
            // The current user's own joined state does not count; only another member in the
            // joined state starts the timer.
            it.getCallState() == CallState.joined && it.dto.pubkey != UserManager.getCurrentUser()?.pubkey
        }
        if (joined != null && loadJob == null) {
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                outgoingTimer(this@OutgoingCallFragment, "loadData()")
            }
        }
        // Holds every listed member's pubkey, including the current user's, dropping members
        // without one. A null list sets pubkeys to null.
        pubkeys = list?.mapNotNull { it.dto.pubkey }?.toTypedArray()

        calleeAdapter?.let { calleeAdapter ->
            val callees = list?.filter { it.dto.pubkey != selfCall?.dto?.pubkey }
            val bindingAdapter = calleeAdapter.adapter
            // A null or empty callee list leaves the grid's models unchanged.
            if (!callees.isNullOrEmpty()) {
                val oldModels = bindingAdapter.models?.toMutableList()
                val newModels = callees.toMutableList()
                // Keep the participant already known for the same member
                for (call in newModels) {
                    val old = oldModels?.firstOrNull {
                        it is GroupMemberCall && it.dto.pubkey == call.dto.pubkey
                    }
                    if (old != null && old is GroupMemberCall) {
                        call.participant = old.participant
                    }
                }
                // Sorted by CalleeStateComparator after the participant copy, so the order depends
                // on the refreshed entries.
                newModels.sortWith(CalleeStateComparator)
                bindingAdapter.models = newModels
            }
            L.i("CallApp GroupCall OutgoingGroupCalleeAdapter updateAllCallee() all: ${callees?.toJson()}")
        }
        updateCallLayout2()
    }

    fun onMembersSelected(intent: Intent) {
        // With no selectedPubkeys extra, nothing is sent: neither the socket command nor the push.
        val selectedPubkeys = intent.getStringArrayExtra("selectedPubkeys")
        if (selectedPubkeys != null) {
            // New members are added through the call socket, and the same pubkeys then receive a
            // call push for this room.
            CallSocket.send(
                CallCmd.AddGroupCallMember,
                CommParams(UserManager.getCurrentUser()?.pubkey, groupId, dailyRoomId,
                    ConversationRoomType.PRIVATE_GROUP.value, addList = selectedPubkeys.toList())
            )
            viewModel.sendCallPush(groupId, dailyRoomId, selectedPubkeys)
        }
    }

    fun applyBlurBackground(drawable: Drawable) {
        // On API 31+ the blur is a RenderEffect on the view itself and the drawable argument is
        // unused. Older versions blur the drawable and set the result as the image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blurEffect = RenderEffect.createBlurEffect(
                blurRadius, blurRadius,
                Shader.TileMode.MIRROR
            )
            binding.background.setRenderEffect(blurEffect)
        } else {
            activity?.let {
                ViewImageUtils.blurDrawable(it, drawable)?.let { back ->
                    binding.background.setImageDrawable(back)
                }
            }
        }
    }

    fun openMemberSelector() {
        // Opens the contact selector with type 3 for this group, preselecting the current pubkeys.
        // The result intent goes to CallFragmentCallback with index 2.
        Router.with(activity)
            .host("contact")
            .path("/select")
            .putInt("type", 3)
            .putString("groupId", groupId)
            .putStringArray("selectedPubkeys", pubkeys)
            .requestCodeRandom()
            .putString("selectAction", "group_member_add_call")
            .forwardForTargetIntent(CallFragmentCallback(this, 2))
    }

    fun onGroupCallCreated(chatName: String?, result: CreateGroupCall?) {
        // A null result means no call was created and hangs up.
        if (result != null) {
            lifecycleScope.launch {
                RoomIdSender(this@OutgoingCallFragment, result).send()
            }

            val roomId = result.roomId
            // Stores the room id so that later socket commands, pushes and hangup refer to this
            // room.
            dailyRoomId = roomId
            L.i(roomId)

            viewModel.sendCallPush(groupId, result.roomId, pubkeys)

            // The room id fills both id slots of the params. This path passes true as the sixth
            // argument, where the join path passes false.
            val params = CallActivityParams(chatName ?: "unknown", result.roomId, CallType.GROUP.value, result.roomId,
                result.dailyRoomUrl, true, true)
            CallTelecomManager.placeCall(params)
        } else {
            L.i("CallApp GroupCall OutgoingCallFragment result is null finish")
            hangup("CallApp GroupCall OutgoingCallFragment result is null so hangup")
        }
    }

    fun onDailyRoomJoined(dailyRoomUrl: String, chatName: String?, result: RequestResultWithData<*>) {
        // A null success is treated as a failed join and hangs up.
        result.success?.let {
            L.i("CallApp GroupCall DailyLog OutgoingCallFragment join daily room success, url: $dailyRoomUrl")
            val params = CommParams(UserManager.getCurrentUser()?.pubkey, groupId, dailyRoomId,
                ConversationRoomType.PRIVATE_GROUP.value)
            CallSocket.send(CallCmd.JoinGroupCall, params)
            // The same CommParams are sent as JoinGroupCall and kept in CallParamsHolder.
            CallParamsHolder.commParams = params
            // Both the active session and the telecom call need dailyRoomId; if it is null neither
            // is set, even after a successful join.
            dailyRoomId?.let { roomId ->
                groupId?.let { gid ->
                    MossSdk.activeSession = Pair(gid, roomId)
                }
                // Reads the field dailyRoomUrl, not the url parameter, when building the activity
                // params.
                this.dailyRoomUrl?.let {
                    val activityParams = CallActivityParams(chatName ?: "unknown", roomId, CallType.GROUP.value, roomId, it,
                        false, true)
                    CallTelecomManager.placeCall(activityParams)
                }
            }
        } ?: run {
            hangup("OutgoingCallFragment join daily room failed! url: $dailyRoomUrl")
        }
    }

    fun hangup(reason: String) {
        // Leaves the group call and clears the active session before the telecom hangup. The
        // activity is finished only after that.
        viewModel.leaveGroupCall(groupId, dailyRoomId)
        MossSdk.activeSession = null
        CallTelecomManager.hangupCall("Outgoing group call hangup chatId: $groupId, roomId: $dailyRoomId, reason: $reason")

        activity?.finish()
        CallApp.currentCallActivity = null
    }

    fun applyInsets(insets: Insets) {
        (binding.duration.layoutParams as ViewGroup.MarginLayoutParams).let { param ->
            param.topMargin = insets.top
            binding.duration.layoutParams = param
        }

        val vPadding = DisplayUnits.dpToPx(34)
        val hPadding = DisplayUnits.dpToPx(30)
        binding.actionLayout.setPadding(hPadding, vPadding, hPadding, vPadding)
    }
}
