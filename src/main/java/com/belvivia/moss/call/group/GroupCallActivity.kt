/*
 * Runs a group call screen that either answers an incoming call or joins an outgoing or already
 * active one. loadData registers an in-app hang-up receiver, records the active session and sets
 * up the call client's proxy and audio. It then shows the outgoing fragment directly, or shows the
 * incoming fragment and waits for its room-id fragment result, which handleRoomIdResult uses to
 * switch to the outgoing fragment. Both fragments push picture-in-picture content through
 * callStateListener, and updatePipView draws it. Hang-up can come from the PiP remote action, a
 * "CancelCall" intent, or closing the PiP window, and each is forwarded to whichever fragment
 * references exist.
 */
package com.belvivia.moss.call.group

import android.app.KeyguardManager
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import co.torvavel.model.MediaState
import com.belvivia.moss.base.util.StatusBarUtils
import com.belvivia.moss.base.util.ViewUtils
import com.belvivia.moss.base.util.loadAvatar
import com.belvivia.moss.call.CallApp
import com.belvivia.moss.call.group.vm.GroupCallLeaveVM
import com.belvivia.moss.call.model.CallActivityParams
import com.belvivia.moss.call.model.CallPip
import com.belvivia.moss.call.telecom.CallTelecomManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.RemoteConfigUtils
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.AttrValueAutowiredAnno
import com.xiaojinzi.component.anno.RouterAnno
import app.call2.preferredAudioDevice
import base.BaseActivity2
import app.daily.state.RequestResultLogger
import databinding.ActivityGroupCallBinding
import orzs.faawt.ckj_20260322175801.R
import app.repo.GroupMetadataRepo
import app.viewmodel.viewModelForN

@RouterAnno(
    interceptorNames = ["group_call_interceptor"],
    path = "/group",
)
/**
 * The view model comes from createViewModel, which uses a group-call-specific store provider
 * instead of the default activity store.
 */
class GroupCallActivity : BaseActivity2<GroupCallLeaveVM, ActivityGroupCallBinding>() {

    /**
     * Filled from intent extras and filled again in onNewIntent, so it always holds the latest
     * intent's value; "CancelCall" hangs up the outgoing fragment.
     */
    @AttrValueAutowiredAnno
    var action: String? = null

    @AttrValueAutowiredAnno
    var groupId: String? = null

    /**
     * If either this or isActive is true, loadData goes straight to the outgoing fragment and
     * skips the incoming screen and telecom registration.
     */
    @AttrValueAutowiredAnno
    var isOutgoing: Boolean = false

    @AttrValueAutowiredAnno
    var isActive: Boolean = false

    /**
     * Can be overwritten later by handleRoomIdResult, possibly with null when the result bundle
     * lacks the key.
     */
    @AttrValueAutowiredAnno
    var dailyRoomId: String? = null

    @AttrValueAutowiredAnno
    var dailyRoomUrl: String? = null

    /**
     * Replaced only by a non-empty array from the incoming fragment's result, so an empty result
     * keeps the launch value.
     */
    @AttrValueAutowiredAnno
    var pubkeys: Array<String>? = null

    /**
     * Not cleared when handleRoomIdResult switches to the outgoing fragment, so both references
     * can be set at once and the hang-up paths call both.
     */
    private var incomingFragment: IncomingCallFragment? = null
    private var outgoingFragment: OutgoingCallFragment? = null
    /**
     * The setter is renamed for the JVM because a Kotlin setter for this property would otherwise
     * clash with Activity.setPictureInPictureParams.
     */
    @set:JvmName("storePictureInPictureParams")
    var pictureInPictureParams: PictureInPictureParams? = null
    /**
     * Must match both the receiver's IntentFilter and the PendingIntent's action for the PiP
     * hang-up button to reach hangUpReceiver.
     */
    private val hangUpAction = "action_hang_up"
    private val hangUpExtra = "extra_hang_up"
    /**
     * Latest state reported by either fragment; it is rendered only when PiP mode is entered.
     */
    private var currentPip: CallPip? = null

    override fun createBinding() =
        ActivityGroupCallBinding.inflate(layoutInflater)

    override fun loadData() {
        L.i("CallApp GroupCallActivity loadData()")
        val filter = IntentFilter(hangUpAction)
        // Registered as not exported, so it only receives broadcasts from this app, such as the
        // package-scoped PendingIntent below; onDestroy unregisters it.
        ContextCompat.registerReceiver(
            this,
            hangUpReceiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        if (groupId != null) {
            // A missing room id is stored as an empty string, so the session still records the
            // group.
            MossSdk.activeSession = Pair(groupId!!, dailyRoomId ?: "")
        }
        val callClient = viewModel.callClient
        // A failure anywhere in proxy or audio setup is logged and skipped, and the screen is
        // still shown.
        try {
            if (RemoteConfigUtils.getCallConfig().enableCallProxy) {
                val proxyUrl = MossSdk.envUrl
                if (!proxyUrl.isNullOrEmpty()) {
                    callClient.setProxyUrl(proxyUrl)
                }
            }
            // The same device id is used for the call client and the telecom audio route, keeping
            // the two in step.
            val deviceId = callClient.preferredAudioDevice()
            L.d("CallApp DailyLog GroupCall load() setAudioDevice deviceId: $deviceId")
            callClient.setAudioDevice(deviceId, RequestResultLogger(2))
            CallTelecomManager.setAudioRoute(deviceId)
            callClient.setInputsEnabled(false, true)
        } catch (e: Exception) {
            L.e("CallApp Got exception while creating CallClient", e)
        }
        if (isOutgoing || isActive) {
            showOutgoingFragment()
        } else {
            val id = groupId
            val metadata = GroupMetadataRepo.instance.getGroupMetadata(id ?: "")
            // The remark wins over the name unless it is null or empty; for example remark "" and
            // name "Team" gives "Team", and when both are missing the call is labelled "unknown"
            // below.
            val callUserName = if (!metadata?.remark.isNullOrEmpty()) {
                metadata?.remark
            } else {
                metadata?.name
            }

            // The call is added to the telecom manager only when both room id and room URL are
            // known.
            if (dailyRoomId != null && dailyRoomUrl != null) {
                val callActivityParams = CallActivityParams(
                    callUserName ?: "unknown", dailyRoomId!!, CallType.GROUP.value,
                    dailyRoomId!!, dailyRoomUrl!!,
                    false, false,
                    pubkeys, groupId
                )
                CallTelecomManager.addCall(callActivityParams)
            }
            incomingFragment = IncomingCallFragment.newInstance(
                groupId,
                dailyRoomId, dailyRoomUrl, action, callStateListener
            )
            // Added to the back stack, unlike the outgoing fragment; back presses are ignored
            // anyway because onBackPressed is empty.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.group_call_container, incomingFragment!!
                ).addToBackStack(null)
                .commit()
        }
        // The listener is tied to this activity's lifecycle and hands every result to the
        // companion helper.
        supportFragmentManager.setFragmentResultListener(
            "fragment_request_room_id_key",
            this
        ) { requestKey, bundle -> handleRoomIdResult(this, requestKey, bundle) }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // extras; setPackage keeps the broadcast inside this app.
        val intent = PendingIntent.getBroadcast(
            this,
            0,
            Intent(hangUpAction).setPackage(packageName).putExtra(hangUpExtra, true),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        // This local shadows the string field for the rest of loadData; the PendingIntent above
        // was built before it and so uses the string.
        val hangUpAction: RemoteAction = RemoteAction(
            Icon.createWithResource(this, R.drawable.ic_call_pip_action_hang_up),
            getString(R.string.system_popup_reject),
            getString(R.string.system_popup_reject),
            intent
        )
        val pipParamsBuilder = PictureInPictureParams.Builder()
        pipParamsBuilder.setActions(listOf(hangUpAction))
        // Rebuilds the params on every layout change and hands them to the system, so the hang-up
        // action stays registered for whenever PiP starts.
        binding.root.addOnLayoutChangeListener { view, left, top, right, bottom,
                                                 oldLeft, oldTop, oldRight, oldBottom ->
            pictureInPictureParams = pipParamsBuilder.build()
            setPictureInPictureParams(pictureInPictureParams!!)
        }
        binding.groupCallPipEnter.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                enterPictureInPictureMode(PictureInPictureParams.Builder().apply {
                }.build())
            }
        }
        // Lets the call screen appear over the lock screen and wake the display; API 27 and above
        // use the activity methods, while older versions use window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
        // Asks the system to dismiss the keyguard with no callback, so the result is not observed.
        ContextCompat.getSystemService(this, KeyguardManager::class.java)?.requestDismissKeyguard(
            this,
            null
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.i("CallApp GroupCallActivity onCreate()")
        // Published so other call code can reach this screen; onDestroy sets it back to null.
        CallApp.currentCallActivity = this
        StatusBarUtils.setStatusBarDarkIcons(this, true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        L.i("CallApp GroupCallActivity onNewIntent() action: $action")
        // New extras are injected first, so action holds the new intent's value before it is
        // forwarded to the fragments.
        Component.injectAttrValueFromIntent(this, intent)
        incomingFragment?.onAction2(action)
        outgoingFragment?.let {
            if (action == "CancelCall") {
                it.hangup("OutgoingCallFragment onAction action: $action")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        L.i("CallApp GroupCallActivity onDestroy()")
        unregisterReceiver(hangUpReceiver)
        CallApp.currentCallActivity = null
    }

    override fun onStop() {
        super.onStop()
        L.i("CallApp GroupCallActivity onStop()")
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
    }

    private val hangUpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == hangUpAction) {
                val hangUp = intent.getBooleanExtra(hangUpExtra, false)
                L.d(hangUp)
                // Only a broadcast carrying the extra set to true hangs up; a missing extra
                // defaults to false.
                if (hangUp) {
                    incomingFragment?.hangup2("hangup from broadcast receiver")
                    outgoingFragment?.hangup("hangup from broadcast receiver")
                }
            }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // Entering PiP draws the last reported state, and leaving PiP hides the overlay.
        if (isInPictureInPictureMode) {
            updatePipView(currentPip)
        } else {
            updatePipView(null)
        }
        // When the activity has already stopped during a PiP change, which happens when the PiP
        // window is closed, this is treated as the user ending the call.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            incomingFragment?.hangup2("User clicked the close button onPictureInPictureMode")
            outgoingFragment?.hangup("User clicked the close button onPictureInPictureMode")
        }
    }

    /**
     * Used by both fragments; it updates only the mute icon and video track, while updatePipView
     * also sets the avatar, name and button tints.
     */
    private val callStateListener = object : CallPipListener {
        override fun showPip(pip: CallPip) {
            currentPip = pip
            val microphoneOff =
                pip.main?.participant?.media?.microphone?.state == MediaState.off
            if (microphoneOff) {
                ViewUtils.setEndDrawable(
                    binding.groupCallPipName,
                    R.drawable.ic_group_callee_microphone_off_mini
                )
            } else {
                ViewUtils.setEndDrawable(binding.groupCallPipName, 0)
            }
            // The early return skips the hide steps below, so the video view is hidden only when
            // no camera track exists.
            pip.main?.participant?.media?.camera?.track.let {
                if (it != null) {
                    ViewUtils.show(binding.groupCallPipVideo)
                    binding.groupCallPipVideo.track = it
                    return
                }
            }
            binding.groupCallPipVideo.track = null
            ViewUtils.hide(binding.groupCallPipVideo)
        }

        override fun showStatus(duration: String) {
            binding.groupCallPipDuration.text = duration
        }
    }

    /**
     * A null pip hides the whole overlay and clears the video; a non-null pip falls through to the
     * same clearing only when it has no camera track.
     */
    private fun updatePipView(pip: CallPip?) {
        if (pip != null) {
            ViewUtils.show(binding.groupCallPip)
            binding.groupCallPipAvatar.loadAvatar(null, pip.main?.dto?.picture)
            binding.groupCallPipName.text = pip.main?.dto?.name
            if (pip.main?.participant?.media?.microphone?.state == MediaState.off) {
                ViewUtils.setEndDrawable(
                    binding.groupCallPipName,
                    R.drawable.ic_group_callee_microphone_off_mini
                )
            } else {
                ViewUtils.setEndDrawable(binding.groupCallPipName, 0)
            }
            // An empty duration string shows the waiting text, for example before the call has
            // connected.
            val statusString = pip.durationString.ifEmpty {
                getString(R.string.video_call_float_waiting)
            }
            binding.groupCallPipDuration.text = statusString
            // Gray marks audio or camera as off and the brand colour marks it as on.
            binding.groupCallPipAudio.imageTintList = ColorStateList.valueOf(
                getColor(if (pip.audioOff) R.color.gray_6 else R.color.brand_7)
            )
            binding.groupCallPipCamera.imageTintList = ColorStateList.valueOf(
                getColor(if (pip.cameraOff) R.color.gray_6 else R.color.brand_7)
            )
            val track = pip.main?.participant?.media?.camera?.track
            binding.groupCallPipVideo.track = track
            // Returning here keeps the video visible; without a track, control reaches the
            // clearing lines after the if-else.
            track.let {
                if (it != null) {
                    ViewUtils.show(binding.groupCallPipVideo)
                    binding.groupCallPipVideo.track = it
                    return
                }
            }
        } else {
            ViewUtils.hide(binding.groupCallPip)
        }
        binding.groupCallPipVideo.track = null
        ViewUtils.hide(binding.groupCallPipVideo)
    }

    override fun createViewModel(): GroupCallLeaveVM {
        val provider = GroupCallViewModelStoreProvider(GroupCallActivityProvider(this))
        return viewModelForN(GroupCallLeaveVM::class, provider).value
    }

    /**
     * The top inset becomes the PiP button's top margin, and the insets are returned with top and
     * bottom zeroed; for example (0, 80, 0, 48) gives a margin of 80 and returns (0, 0, 0, 0).
     */
    override fun applyWindowInsets(insets: Insets): Insets {
        outgoingFragment?.applyInsets(insets)
        binding.groupCallPipEnter.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = insets.top
        }
        return Insets.of(insets.left, 0, insets.right, 0)
    }

    private fun showOutgoingFragment() {
        outgoingFragment = OutgoingCallFragment.newInstance(
            groupId,
            pubkeys,
            isOutgoing,
            dailyRoomId,
            dailyRoomUrl,
            isActive,
            callStateListener
        )
        // Replaces whatever fragment is in the container, including the incoming one, without
        // adding to the back stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.group_call_container, outgoingFragment!!)
            .commit()
    }

    companion object {

        /**
         * Declared in the companion so the fragment result lambda can pass the activity in
         * explicitly.
         */
        fun handleRoomIdResult(
            activity: GroupCallActivity,
            requestKey: String,
            bundle: Bundle
        ) {
            when (requestKey) {
                "fragment_request_room_id_key" -> {
                    // The room id is taken from every result with this key, but the fragment
                    // switch below happens only when the sender is marked as IncomingCallFragment.
                    activity.dailyRoomId = bundle.getString("fragment_extra_room_id")
                    if (bundle.getString("fragment_extra_from") == "IncomingCallFragment") {
                        bundle.getStringArray("fragment_extra_pubkeys").let {
                            if (!it.isNullOrEmpty()) {
                                activity.pubkeys = it
                            }
                        }
                        // The call label is changed before the outgoing fragment is shown, marking
                        // the answered call as a group call.
                        CallTelecomManager.setCallLabel("group call")
                        activity.showOutgoingFragment()
                    }
                }
            }
        }
    }
}
