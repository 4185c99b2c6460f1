/*
 * Runs the full-screen voice or video call screen. loadData registers a hang-up receiver, starts
 * the ringtone or vibration and asks for missing permissions, then initialize2 wires the call
 * client, the socket listener and the action buttons. Call commands (accept, cancel, reject, end)
 * go out through CallSocket with CommParams built from the current user, the peer pubkey and the
 * room id. The view model's listeners feed onStateChanged, which marks the call connected, starts
 * the one-second duration timer and swaps between video and avatar views. CallApp.isCalling,
 * CallApp.isConnected, CallApp.currentCallActivity and MossSdk.activeSession are shared state that
 * this screen sets and later clears in finishCall or onDestroy.
 */
package com.belvivia.moss.call

import android.Manifest
import android.app.KeyguardManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Icon
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import co.torvavel.model.CallState
import co.torvavel.model.Participant

import com.drake.brv.utils.grid
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ActivityUtils
import com.belvivia.moss.base.util.DisplayUnits
import com.belvivia.moss.base.util.StatusBarUtils
import com.belvivia.moss.base.util.hide
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.base.util.loadImageRequest
import com.belvivia.moss.base.util.setVisible
import com.belvivia.moss.base.util.show
import com.belvivia.moss.call.model.ActionType
import com.belvivia.moss.call.model.CallCmd
import com.belvivia.moss.call.model.CommParams
import com.belvivia.moss.call.model.ConversationCallAction
import com.belvivia.moss.call.telecom.CallTelecomManager
import com.belvivia.moss.call.telecom.CallVibration
import com.belvivia.moss.call.ws.CallSocket
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.hjq.toast.Toaster
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno

import app.call.adapter.CallActionAdapter
import app.call.adapter.GridCenteredItemDecoration
import app.call.adapter.ConversationCallActionListener as OnActionListener
import app.call2.preferredAudioDevice
import base.BaseActivity2
import app.daily.state.DailyState
import app.daily.state.DailyStateListener
import app.daily.state.TrackSource
import databinding.ActivityConversationCallBinding
import app.call.manager.CallParamsHolder
import app.repo.UserMetadataRepo
import unnamed.RingtonePlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import orzs.faawt.ckj_20260322175801.R

/**
 * The route attributes below are injected as fields. type selects voice or video, and isOutgoing
 * selects the ringtone or vibration and which closing command finishCall sends. action carries a
 * pending command name such as AcceptCall or a Notify* event, which handleAction2 dispatches on.
 */
@RouterAnno(interceptorNames = ["conversation_call_interceptor"], path = "/")
class ConversationCallActivity : BaseActivity2<CallViewModel, ActivityConversationCallBinding>(), DailyStateListener {

    @AttrValueAutowiredAnno
    var type: String = CallType.VOICE.value

    @AttrValueAutowiredAnno
    var isOutgoing = true

    @AttrValueAutowiredAnno
    var pubkey: String? = null

    @AttrValueAutowiredAnno
    var dailyRoomId: String? = null

    @AttrValueAutowiredAnno
    var dailyRoomUrl: String? = null

    /**
     * Overwritten by answer and reject clicks, by the second permission callback and by
     * onNewIntent. handleAction2 always reads the current value, not a parameter.
     */
    @AttrValueAutowiredAnno
    var action: String? = null

    /**
     * Created only in initialize2, so it stays null until the permission step is settled. Every
     * use goes through ?. and a null adapter makes handleAction2 skip sending AcceptCall, because
     * null == false is false.
     */
    var actionHelper: CallActionAdapter? = null
    /**
     * Built in initialize2 from the action count and the screen width. The layout-change listener
     * and itemDecoration read it afterwards.
     */
    private var actionLayoutParams: GridCenteredItemDecoration? = null
    private val defaultHeight = 60f

    companion object {
        const val ZERO = 0

        /**
         * Applies a camera toggle result to the call.
         */
        @JvmStatic
        fun onToggleResult(activity: ConversationCallActivity, enabled: Boolean) {
            activity.viewModel.toggleCamInput(enabled)
        }

        /**
         * Called from the joinRoom callback of outgoing calls. On success it starts the telecom
         * call for the room URL and caches the CommParams in CallParamsHolder. On failure it only
         * marks the held call params inactive, and the screen stays open.
         */
        @JvmStatic
        fun onJoinRoomResult(activity: ConversationCallActivity, success: Boolean) {
            if (success) {
                CallTelecomManager.startCall(activity.dailyRoomUrl)
                CallParamsHolder.commParams = activity.buildCommParams()
            } else {
                CallParamsHolder.callParams?.isActive = false
            }
        }
    }
    /**
     * Shared builder: loadData sets the hang-up RemoteAction on it once, and each tap on the PiP
     * button builds fresh params from it.
     */
    val pipParamsBuilder = PictureInPictureParams.Builder()

    private val hangUpAction = "action_hang_up"
    private val hangUpExtra = "extra_hang_up"
    /**
     * Receives the broadcast fired by the PiP hang-up action. It ends the call only when the
     * action matches and the boolean extra is true; a missing extra defaults to false and is
     * ignored.
     */
    private val hangUpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == hangUpAction) {
                val state = intent.getBooleanExtra(hangUpExtra, false)
                L.i(state)
                if (state) {
                    finishCall("hang up from broadcast receiver")
                }
            }
        }
    }
    /**
     * initialize2 runs whatever the user answered, so a denied camera or microphone still reaches
     * the call setup.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            initialize2()
        }

    val secondPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val state = permissions.filter { it.value }.map { it.key }.toList()
            if (state.isNotEmpty()) {
                action = "AcceptCall"
                CallSocket.send(CallCmd.AcceptCall, buildCommParams())
                try {
                    // The camera is turned on only when toggleVideo is set and the call is video.
                    // Otherwise only the microphone is enabled. Failures are logged so the accept
                    // already sent stands.
                    if (toggleVideo && type == CallType.VIDEO.value) {
                        viewModel.toggleCamInput(true)
                    } else {
                        viewModel.toggleMicInput(true)
                    }

                } catch (e: Exception) {
                    L.e(e)
                }
            }
        }

    fun isVideoCall(): Boolean = type == CallType.VIDEO.value

    override fun createBinding(): ViewBinding {
        StatusBarUtils.setStatusBarDarkIcons(this, true)
        return ActivityConversationCallBinding.inflate(
            layoutInflater
        )
    }

    /**
     * The receiver is registered here as not exported and unregistered in onDestroy, so the two
     * must stay paired. The signal is ringing for outgoing calls and vibration for incoming ones.
     */
    override fun loadData() {
        L.i("CallApp ConversationCallActivity loadData()")
        val filter = IntentFilter(hangUpAction)
        ContextCompat.registerReceiver(
            this, hangUpReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED
        )
        CallApp.isCalling = true
        CallApp.currentCallActivity = this
        // activeSession is set only when both pubkey and dailyRoomId are non-null. finishCall
        // sends a closing command only while this pair exists.
        pubkey?.let { dailyRoomId?.let { it1 -> MossSdk.activeSession = Pair(it, it1) } }
        if (isOutgoing) {
            L.d("CallApp is outgoing")
            RingtonePlayer.start(MossSdk.context)
        } else {
            CallVibration.startVibration()
        }
        // The PiP hang-up button uses an explicit-package broadcast carrying hangUpExtra=true.
        // FLAG_IMMUTABLE keeps the extras fixed, and FLAG_UPDATE_CURRENT replaces any earlier
        // PendingIntent with request code 0.
        val pipAction = RemoteAction(
            Icon.createWithResource(
                this,
                R.drawable.ic_call_pip_action_hang_up
            ),
            getString(R.string.system_popup_reject),
            getString(R.string.system_popup_reject),
            PendingIntent.getBroadcast(
                this,
                0,
                Intent(hangUpAction).setPackage(packageName).putExtra(hangUpExtra, true),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        pipParamsBuilder.setActions(listOf(pipAction))

        // Only a change in width or height rebuilds the action layout params and redraws the
        // decorations. A pure move with the same size is ignored. Nothing happens before
        // initialize2 has created actionHelper.
        binding.root.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                actionHelper?.let {
                    val params = it.createLayoutParams()
                    it.bindingAdapter.N(params)
                    it.recyclerView.invalidateItemDecorations()
                }
            }
        }

        // 设置监听器
        binding.conversationCallSwitchCamera.setOnClickListener { viewModel.switchCamera() }
        binding.conversationCallPipEnter.setOnClickListener {
            enterPictureInPictureMode(pipParamsBuilder.build())
        }
        // 开始通话
        lateinit var permissions: Array<String>

        val initialPermissions = if (isVideoCall()) {
            mutableListOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        } else {
            mutableListOf(Manifest.permission.RECORD_AUDIO)
        }
        // Android 13+ 强制加通知权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            initialPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
        }

        // Keeps only the permissions not yet granted. Example: a video call on Android 13 with the
        // camera already granted requests RECORD_AUDIO and POST_NOTIFICATIONS.
        permissions = initialPermissions
            .map { perm -> perm to ContextCompat.checkSelfPermission(this, perm) }
            .filter { it.second != PackageManager.PERMISSION_GRANTED }
            .map { it.first }
            .toTypedArray()

        if (permissions.isEmpty()) {
            initialize2()   // 权限已齐全，直接 initialize2()
        } else {
            // 还有权限没给，弹窗
            permissionLauncher.launch(permissions)
        }
    }


    override fun createViewModel(): CallViewModel {
        return ViewModelProvider(this)[CallViewModel::class.java]
    }

    /**
     * Closes the call from every path: clicks, the broadcast, onError, onNewIntent and PiP close.
     * activeSession is cleared before sending, so a second call to finishCall sends no second
     * command but still cancels the timer and ends the telecom call again.
     */
    fun finishCall(reason: String) {
        L.i("CallApp ConversationCallActivity callFinish() reason: $reason")
        CallApp.isCalling = false
        val pair = MossSdk.activeSession
        L.i("CallApp ConversationCallActivity callFinish() pair: $pair")
        pair?.let {
            MossSdk.activeSession = null
            // Once the peer has joined (isConnected), either side sends EndCall. Before that, the
            // caller sends CancelCall and the callee sends RejectCall.
            val sendCmd = if (isOutgoing) {
                if (CallApp.isConnected) {
                    CallCmd.EndCall
                } else {
                    CallCmd.CancelCall
                }
            } else {
                if (CallApp.isConnected) {
                    CallCmd.EndCall
                } else {
                    CallCmd.RejectCall
                }
            }
            L.i("CallApp ConversationCallActivity callFinish() sendCmd: $sendCmd")
            CallSocket.send(sendCmd, buildCommParams())
        }

        timerJob?.cancel()
        CallApp.isConnected = false
        CallTelecomManager.endCall("ConversationCallActivity $reason")
        finish()
    }

    /**
     * The sender pubkey comes from the current user and may be null when no user is logged in. The
     * peer and room come from the route attributes, and the room type is always PRIVATE.
     */
    fun buildCommParams(): CommParams {
        return CommParams(
            UserManager.getCurrentUser()?.pubkey,
            pubkey, dailyRoomId, ConversationRoomType.PRIVATE.value
        )
    }

    /**
     * The most recent state from onStateChanged. The view updates there read their tracks from it.
     */
    private var lastState: DailyState? = null

    /** Blur radius (px) of the call backgrounds. */
    val blurRadius = 25f

    /**
     * Exposes the decoration created in initialize2; it is null before that.
     */
    val itemDecoration: GridCenteredItemDecoration? get() = actionLayoutParams

    /** The room the call joins; same value as dailyRoomUrl. */
    var roomUrl: String?
        get() = dailyRoomUrl
        set(value) {
            dailyRoomUrl = value
        }

    /** Camera state asked for before a permission request, applied once it is granted. */
    var cameraEnabled = false

    /**
     * Reads and writes the same field as cameraEnabled.
     */
    var isInitialized: Boolean
        get() = cameraEnabled
        set(value) {
            cameraEnabled = value
        }

    fun onPermissionsGranted() = initialize2()

    /**
     * Started at most once, on the first joined state with a remote participant. It is cancelled
     * by finishCall and onDestroy.
     */
    private var timerJob: Job? = null

    /**
     * Set inside the timer coroutine when it starts, so it holds the moment the call connected,
     * not when the screen opened.
     */
    var callStartTime = 0L
    private var toggleVideo = false

    /**
     * Dispatches on the action field, not on the argument; from is only logged. Unknown or null
     * actions do nothing.
     */
    fun handleAction2(from: String?) {
        L.i("CallApp ConversationCallActivity handleAction() from: $from, action: ${this.action}")
        when (this.action) {
            "AcceptCall", "NotifyAcceptCall" -> {
                // Sends AcceptCall only while pendingRefresh is false. This keeps a second accept
                // from going out after the answer button or onNewIntent has already set it.
                if (actionHelper?.pendingRefresh == false) {
                    L.i("CallApp CallSocket from: ${from}, handleAction action: ${this.action}, send accept call")
                    CallSocket.send(CallCmd.AcceptCall, buildCommParams())
                }
            }
            "CancelCall", "EndCall", "RejectCall", "NotifyEndCall", "NotifyRejectCall", "NotifyCancelCall" -> finishCall(action ?: "action is null")
        }
    }

    /**
     * Order matters. Listeners are attached before updateParticipants and notifyListeners, so this
     * activity gets the initial state. The local camera track is set and listeners notified again
     * before inputs are enabled. Then the join, the lock-screen flags, the action buttons and any
     * pending action follow.
     */
    fun initialize2() {
        L.i("CallApp ConversationCallActivity initialize() type: $type, isOutgoing: $isOutgoing")
        val isVideo = isVideoCall()

        val listeners = viewModel.listeners
        val callClient = viewModel.callClient
        try {
            CallSocket.listeners.add(viewModel.socketListener)
            if (RemoteConfigUtils.callConfig.enableCallProxy) {
                val proxyUrl = MossSdk.envUrl
                if (proxyUrl?.isNotEmpty() == true) {
                    callClient.setProxyUrl(proxyUrl)
                }
            }
            listeners.add(this)
            callClient.addListener(viewModel.callListener)
            with(viewModel) { callClient.applySubscriptionProfiles() }
            viewModel.updateParticipants()
            viewModel.notifyListeners()
            val localParticipant =
                viewModel.dailyState.allParticipants.values.firstOrNull { it.info.isLocal }
            if (localParticipant != null) {
                viewModel.setCameraTrack(localParticipant)
            }
            viewModel.notifyListeners()
            viewModel.callClient.setInputsEnabled(isVideo, true)
        } catch (e: Exception) {
            L.e(e)
            for (listener in listeners) {
                listener.onError("Failed to initialize call client")
            }
        }

        // Only the caller joins the room here, and the joined room's result goes to
        // onJoinRoomResult.
        if (isOutgoing) {
            viewModel.joinRoom(dailyRoomUrl) { success ->
                onJoinRoomResult(this, success)
            }
            if (isVideoCall()) {
                //默认打开音频和视频
                viewModel.toggleMicInput(true)
                viewModel.toggleCamInput(true)
            } else {
                viewModel.toggleMicInput(true)
            }
        }

        // Lets the call show over the lock screen and wake the display. API 27+ has activity
        // methods for this; older versions use window flags. Dismissing the keyguard is then
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        ContextCompat.getSystemService(this, KeyguardManager::class.java)?.requestDismissKeyguard(this, null)
        val isOutgoing = isOutgoing
        val isVideoCall = isVideoCall()
        // True when the screen was opened with a pending AcceptCall. The answer button then starts
        // inactive.
        val isAnswered = (action == "AcceptCall")
        val actions = arrayListOf<ConversationCallAction>()
        actions.add(ConversationCallAction(ActionType.MIC, true, R.drawable.ic_conversation_call_microphone))
        actions.add(ConversationCallAction(ActionType.CAMERA, isVideoCall, R.drawable.ic_conversation_call_video))
        actions.add(ConversationCallAction(ActionType.SPEAKER, false, R.drawable.ic_conversation_call_speaker, viewModel.callClient.preferredAudioDevice()))
        actions.add(ConversationCallAction(ActionType.REJECT, true, R.drawable.ic_conversation_call_disable))
        // The answer button exists only for incoming calls, so an outgoing call shows 4 actions
        // and an incoming one shows 5.
        if (!isOutgoing) {
            actions.add(ConversationCallAction(ActionType.ANSWER, !isAnswered, R.drawable.ic_conversation_call_enable))
        }
        val width = Resources.getSystem().displayMetrics.widthPixels
        // Example: an incoming call on a 1080-px-wide screen gives a decoration for 5 items across
        // 1080 px, with the dpToPx(72) and dpToPx(20) sizes.
        actionLayoutParams = GridCenteredItemDecoration(false, actions.size, width, DisplayUnits.dpToPx(72), DisplayUnits.dpToPx(20))
        binding.conversationCallActionRecycler.grid(3)
        actionHelper = CallActionAdapter(0, this, binding.conversationCallActionRecycler)
        actionLayoutParams?.let { binding.conversationCallActionRecycler.addItemDecoration(it) }
        // Both coroutines run on the activity's lifecycle scope, so they are cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            actionHelper?.initActionItem(actions)
        }
        lifecycleScope.launch { InitializeSuspendBlock(this@ConversationCallActivity, actions)(this) }
        // Clicks arrive with action.active already flipped by the adapter. Each branch reads that
        // new state and mirrors it back to the adapter after changing the call.
        actionHelper?.apply {
            actionListener = object : OnActionListener {
                override fun onCallAction(action: ConversationCallAction) {
                    val adapter = this@apply
                    L.i("onAction() clickIt?.action: ${action.action.name}, isActive: ${action.active}")
                    when (action.action) {
                        ActionType.REJECT -> {
                            this@ConversationCallActivity.action = "RejectCall"
                            handleAction2("from clickIt?.action: ${action.action}")
                        }
                        ActionType.ANSWER -> {
                            // The adapter's click already greyed the answer button and set
                            // pendingRefresh, so further answer clicks are ignored there.
                            pendingRefresh = true
                            // Both camera and microphone are checked even for a voice call.
                            val permissions = arrayOf(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                            )
                            // Accept goes out immediately only when both camera and microphone are
                            // granted; otherwise the second permission launcher runs, and its
                            // callback sends the accept command once a permission is granted.
                            if (permissions.all {
                                    checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED
                                }) {
                                this@ConversationCallActivity.action = "AcceptCall"
                                CallSocket.send(CallCmd.AcceptCall, buildCommParams())
                            } else {
                                secondPermissionLauncher.launch(permissions)
                            }
                            adapter.removeAnswerAction {}
                        }
                        ActionType.MIC -> {
                            // The click has already flipped action.active to the state asked for.
                            if (!action.active) {
                                viewModel.toggleMicInput(false)
                            } else {
                                // Passes the opposite of dailyState's current micEnabled, so the
                                // result depends on the live input state, not only on the button.
                                viewModel.toggleMicInput(!viewModel.dailyState.inputs.micEnabled)
                            }
                            adapter.toggleMic(action.active)
                        }
                        ActionType.CAMERA -> {
                            // Toggles against the live cameraEnabled state. The switch-camera
                            // button is shown only while the camera action is active.
                            viewModel.toggleCamInput(!viewModel.dailyState.inputs.cameraEnabled)
                            binding.conversationCallSwitchCamera.visibility = if (action.active) View.VISIBLE else View.GONE
                            adapter.toggleCan(action.active)
                        }
                        ActionType.SPEAKER -> {
                            // With no currentDeviceId, the listener returns early and the speaker
                            // button is not updated.
                            viewModel.setAudioDevice(currentDeviceId ?: return)
                            adapter.toggleSpeaker(viewModel.audioDeviceId)
                        }
                        else -> {}
                    }
                }
            }
            bindingAdapter.N(actions)
        }

        // A missing pubkey is looked up as an empty string. A null result leaves the avatar calls
        // with null pubkey and picture.
        val userMetadata = UserMetadataRepo.DEFAULT.findByPubkey(pubkey.orEmpty())

        binding.conversationCallRemoteUserAvatar.loadAvatar(userMetadata?.pubkey, userMetadata?.picture)
        binding.conversationCallRemoteLayout.setVisible(type == CallType.VIDEO.value)

        // A pending action from the launch intent is handled last, after actionHelper exists, so
        // the pendingRefresh check in handleAction2 sees a real adapter.
        action?.let { handleAction2(null) }
    }
    /**
     * The call controls are hidden while in PiP. A mode change that arrives while the lifecycle is
     * only CREATED, meaning the activity is stopped, is treated as the PiP window being closed,
     * and the call ends.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        binding.conversationCallAction.setVisible(!isInPictureInPictureMode)
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            finishCall("onPictureInPictureModeChanged() user clicked close!")
        }
    }

    /**
     * The small preview sits below the action bar and status bar, or 16 dp from the top in PiP,
     * and shrinks from 100x160 dp to 50x80 dp there. Example: a 24 px status bar and 56 px action
     * bar give an 80 px top margin. The returned insets keep left and right but report 0 for top
     * and bottom.
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        val statusBarHeight = insets.top
        val actionBarHeight = ActivityUtils.getActionBarHeight(this)
        binding.conversationCallRemoteLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // 判断是否在画中画模式
            // 动态调整 margin
            topMargin = if (isInPictureInPictureMode) {
                // PiP 模式下使用固定值
                DisplayUnits.dpToPx(16)
            } else {
                actionBarHeight + statusBarHeight
            }
            width = DisplayUnits.dpToPx(if (isInPictureInPictureMode) 50 else 100)
            height = DisplayUnits.dpToPx(if (isInPictureInPictureMode) 80 else 160)
        }
        binding.conversationCallAction.setPadding(0, statusBarHeight, 0, 0)
        return Insets.of(
            insets.left,
            0,
            insets.right,
            0
        )
    }

    // Back navigation is ignored while a call screen is shown
    override fun onBackPressed() {}

    override fun onStop() {
        super.onStop()
        L.i("CallApp ConversationCallActivity onStop()")
    }

    /**
     * Releases the animator, stops the timer and unregisters the receiver registered in loadData.
     * It clears currentCallActivity but leaves isCalling and isConnected to finishCall.
     */
    override fun onDestroy() {
        super.onDestroy()
        L.i("CallApp ConversationCallActivity onDestroy()")
        actionHelper?.animator?.cancel()
        actionHelper?.animator = null
        timerJob?.cancel()
        unregisterReceiver(hangUpReceiver)
        CallApp.currentCallActivity = null
    }

    /**
     * Once connected, only ending commands in the new intent are acted on, and they finish the
     * call. Before connection, the new action replaces the stored one and is dispatched.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        L.i("CallApp ConversationCallActivity onNewIntent() intent.toString(): $intent")
        L.i("CallApp ConversationCallActivity onNewIntent() intent.extras.toString(): ${intent.extras}")
        if (CallApp.isConnected) {
            val action = intent.getStringExtra("action")
            L.i("CallApp ConversationCallActivity onNewIntent() action: $action")
            when (action) {
                "NotifyRejectCall", "NotifyEndCall", "CancelCall", "EndCall", "NotifyCancelCall", "RejectCall" -> action?.let {
                    finishCall(it)
                }
            }
        } else {
            action = intent.getStringExtra("action")
            handleAction2("from onNewIntent() CallApp.isConnected: ${CallApp.isConnected}")
            actionHelper?.let {
                // Runs only while no accept is pending. An AcceptCall intent sets pendingRefresh
                // and deactivates the ANSWER item. handleAction2 ran just before, while
                // pendingRefresh was still false, so the accept command is sent exactly once here.
                if (!it.pendingRefresh) {
                    it.pendingRefresh = action == "AcceptCall"
                    val adapter = it.bindingAdapter
                    val actions = adapter.u?.toMutableList()
                    actions?.forEach { item ->
                        if (item is ConversationCallAction) {
                            if (item.action == ActionType.ANSWER) {
                                item.active = !it.pendingRefresh
                            }
                        }
                    }
                    adapter.N(actions)
                    adapter.g()
                }
            }
        }
    }

    /**
     * Recording errors and live-stream errors or warnings are only logged. Any other message ends
     * the call.
     */
    override fun onError(message: String) {
        L.e("CallApp ConversationCallActivity onError() message: $message")
        if (message.contains("Recording error:") ||
            message.contains("Live stream error:") ||
            message.contains("Live stream warning:")) {
        } else {
            finishCall("onError() error message: $message")
        }
    }

    /**
     * Only logs the participant info; participant changes do not alter the screen here.
     */
    override fun onParticipantChanged(participant: Participant) {
        L.i("CallApp ConversationCallActivity onLeft() left.info: ${participant.info}")
    }

    /**
     * Runs on each call state update from the view model. It first settles the connection state
     * and timer, then chooses which tracks and views are shown, and finally refreshes avatars,
     * blurred backgrounds and the audio device.
     */
    override fun onStateChanged(newState: DailyState) {
        val status = newState.status
        L.i("CallApp DailyLog ConversationCallActivity onStateChanged() newState.status: $status")
        lastState = newState
        val newState2 = newState.allParticipants
        L.i("CallApp ConversationCallActivity updateRemoteState() newState.allParticipants: $newState2")
        // A remote participant counts only when it has camera or microphone media. A peer present
        // in the room without media does not mark the call connected.
        val validRemoteParticipants = newState2.filter {
            !it.value.info.isLocal &&
                    (it.value.media?.camera != null || it.value.media?.microphone != null)
        }.toMutableMap()

        // Example: status joined with one remote participant that has microphone media sets
        // isConnected, releases vibration and removes the answer button. Status joined with no
        // such participant does none of these.
        if (validRemoteParticipants.values.toList().isNotEmpty() && status == CallState.joined) {
            L.i("CallApp user joined")
            CallApp.isConnected = true

            if (timerJob == null) {
                Toaster.show(R.string.video_call_toast_caller_connected)
                // The loop never ends on its own; it stops only when finishCall or onDestroy
                // cancels timerJob.
                // The text update hops to the main thread because views must not be touched from
                // the IO dispatcher.
                timerJob = CoroutineScope(Dispatchers.IO).launch {
                    callStartTime = System.currentTimeMillis()
                    while (true) {
                        // Elapsed whole seconds. At 125 s the label reads 02:05 (125 / 60 = 2, 125
                        // % 60 = 5).
                        val duration = (System.currentTimeMillis() - callStartTime) / 1000
                        withContext(Dispatchers.Main) {
                            binding.conversationCallDuration.text =
                                String.format("%02d:%02d", duration / 60, duration % 60)
                        }
                        delay(1000)
                    }
                }
            }
            CallVibration.release("user joined")
            actionHelper?.removeAnswerAction {}
        }
        val currentUser = UserManager.getCurrentUser()
        val userMetadata = UserMetadataRepo.DEFAULT.findByPubkey(pubkey.orEmpty())
        var hasRemote = false
        val localParticipantTrack = lastState?.localParticipantTrack
        val remoteParticipantTrack = lastState?.displayedRemoteParticipant
        // When a local track exists, it goes into the small overlay video, mirrored, and hasRemote
        // makes that overlay visible. The full-screen area then shows either the displayed remote
        // participant's track or the avatar, name and background, depending on its trackType.
        if (lastState != null && localParticipantTrack != null) {
            hasRemote = true
            binding.conversationCallRemoteVideo.setMirrorHorizontally(true)
            binding.conversationCallRemoteVideo.track = localParticipantTrack
            if (remoteParticipantTrack?.trackType == TrackSource.NoTrack) {
                binding.conversationCallVideo.track = lastState?.displayedRemoteParticipant?.track
                binding.conversationCallVideo.show()
                binding.conversationCallBackground.hide()
                binding.conversationCallUserAvatar.hide()
                binding.conversationCallUserName.hide()
            } else {
                binding.conversationCallVideo.hide()
                binding.conversationCallBackground.show()
                binding.conversationCallUserAvatar.show()
                binding.conversationCallUserName.show()
            }
        } else {
            // With no state or no displayed remote participant, the full-screen area falls back to
            // the avatar, name and blurred background.
            if (lastState == null || remoteParticipantTrack == null) {
                binding.conversationCallVideo.hide()
                binding.conversationCallBackground.show()
                binding.conversationCallUserAvatar.show()
                binding.conversationCallUserName.show()
            } else {
                if (remoteParticipantTrack.trackType == TrackSource.NoTrack) {
                    binding.conversationCallVideo.track = remoteParticipantTrack.track
                    binding.conversationCallVideo.show()
                    binding.conversationCallBackground.hide()
                    binding.conversationCallUserAvatar.hide()
                    binding.conversationCallUserName.hide()
                } else {
                    binding.conversationCallVideo.hide()
                    binding.conversationCallBackground.show()
                    binding.conversationCallUserAvatar.show()
                    binding.conversationCallUserName.show()
                }
            }
        }
        // The large avatar and name belong to the peer. The small overlay's avatar and background
        // use the current user's picture.
        binding.conversationCallUserAvatar.loadAvatar(userMetadata?.pubkey, userMetadata?.picture)
        binding.conversationCallUserName.text = userMetadata?.showName
        binding.conversationCallRemoteUserAvatar.loadAvatar(currentUser?.pubkey, currentUser?.picture)
        val remoteAvatar = userMetadata?.picture
        val localAvatar = currentUser?.picture
        // The overlay is visible only when a local track was found above.
        binding.conversationCallRemoteLayout.setVisible(hasRemote)
        val remoteBackground = binding.conversationCallRemoteBackground
        remoteBackground.loadImageRequest(localAvatar, null) {
            remoteBackground.foreground = getDrawable(R.drawable.bg_call_blur_layer)
        }
        // The blur layer is set right away and again after each image loads, so the background is
        // covered before and after the image arrives.
        binding.conversationCallBackground.setForeground(getDrawable(R.drawable.bg_call_blur_layer))
        val background = binding.conversationCallBackground
        background.loadImageRequest(remoteAvatar, null) {
            background.foreground = getDrawable(R.drawable.bg_call_blur_layer)
        }
        // Reapplies the stored audio device on every state change.
        viewModel.setAudioDevice(viewModel.audioDeviceId)

        // Joined alone is enough to drop the answer button, even when no remote participant has
        // media yet.
        if (status == CallState.joined) {
            actionHelper?.removeAnswerAction {}
        }
    }

}
