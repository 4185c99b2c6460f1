/*
 * Keeps the state of a single call in a state flow and drives it through the androidx core-telecom
 * call control API. registerCall2 stores the call's params and refreshes its notification. It also
 * cancels or starts a timeout job and, the first time, builds call attributes and launches
 * registration on the main dispatcher. The callback lambdas and the answer, disconnect and
 * endpoint methods move a Registered state to active, on hold or Unregistered. reset2 clears
 * params, notification, ringtone and activity, and asks a registered call to disconnect through
 * its action channel; most later public members only forward to these methods.
 */
package com.belvivia.moss.call.telecom

import android.net.Uri
import android.os.Bundle
import android.telecom.DisconnectCause
import android.telecom.PhoneAccount

import androidx.core.telecom.CallAttributesCompat
import androidx.core.telecom.CallControlResult
import androidx.core.telecom.CallControlScope
import androidx.core.telecom.CallEndpointCompat
import androidx.core.telecom.CallsManager

import com.belvivia.moss.call.CallApp
import com.belvivia.moss.call.model.CallActivityParams
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.nostr.model.CallType
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toJson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.call.manager.CallParamsHolder
import unnamed.RingtonePlayer

object CallTelecomManager {
    /**
     * Starts Idle; each transition below goes through update and changes only a Registered value,
     * so Idle and Unregistered states pass through unchanged.
     */
    private val _callState = MutableStateFlow<TelecomCallState>(
        TelecomCallState.Idle
    )
    /**
     * Typed as mutable, so callers can write the state as well as collect it.
     */
    val callState: MutableStateFlow<TelecomCallState> = _callState
    /**
     * The callType argument is not used; answering marks a registered call active and clears hold,
     * the same as onActive.
     */
    private val onAnswered: suspend (
        callType: Int,
    ) -> Unit = { callType ->
        _callState.update {
            if (it is TelecomCallState.Registered) {
                it.copy(isActive = true, isOnHold = false)
            } else {
                it
            }
        }
    }
    /**
     * Keeps the registered id and attributes and records the cause; the log reads the value after
     * the update.
     */
    private val onDisconnected: suspend (cause: DisconnectCause) -> Unit = { cause ->
        _callState.update {
            if (it is TelecomCallState.Registered) {
                TelecomCallState.Unregistered(it.id, it.callAttributes, cause)
            } else {
                it
            }
        }
        L.i("CallApp currentCall onIsCallDisconnected : " + _callState.value)
        Unit
    }
    private val onActive: suspend () -> Unit = {
        _callState.update {
            if (it is TelecomCallState.Registered) {
                it.copy(isActive = true, isOnHold = false)
            } else {
                it
            }
        }
    }
    /**
     * Only sets hold and leaves isActive as it was, so a held call can be both active and on hold.
     */
    private val onInactive: suspend () -> Unit = {
        _callState.update {
            if (it is TelecomCallState.Registered) {
                it.copy(isOnHold = true)
            } else {
                it
            }
        }
    }

    /**
     * A successful answer goes through onAnswered; an error ends a registered call locally with a
     * BUSY cause, without asking the scope to disconnect.
     */
    suspend fun answerCall(callScope: CallControlScope) {
        when (callScope.answer()) {
            is CallControlResult.Success -> {
                onAnswered(CallAttributesCompat.DIRECTION_INCOMING)
            }

            is CallControlResult.Error -> {
                L.i("CallApp Failed to answer call")
                _callState.update {
                    if (it is TelecomCallState.Registered) {
                        TelecomCallState.Unregistered(
                            it.id,
                            it.callAttributes,
                            DisconnectCause(DisconnectCause.BUSY)
                        )
                    } else {
                        it
                    }
                }
            }
        }
    }

    /**
     * Telecom is asked to disconnect first, then the local state moves to Unregistered with the
     * same cause; the disconnect result is not checked.
     */
    suspend fun disconnectCall(callScope: CallControlScope, action: CallAction.Disconnect) {
        callScope.disconnect(action.cause)
        onDisconnected(action.cause)
    }

    suspend fun switchEndpoint(callScope: CallControlScope, action: CallAction.SwitchAudioEndpoint) {
        // Precondition: the state must be Registered, or this cast throws.
        val registered = _callState.value as TelecomCallState.Registered
        // An endpoint id not in the available list returns before any change is requested.
        val newEndpoint = registered.availableCallEndpoints.firstOrNull {
            it.identifier == action.endpointId
        } ?: return
        val switchResult = callScope.requestEndpointChange(newEndpoint)
        L.i(
            "CallApp Endpoint " + newEndpoint.name + " changed: " + switchResult
        )
    }

    /**
     * Builds and caches one manager; reset2 clears the cache, so the next call builds it and
     * registers the phone account again.
     */
    fun ensureCallsManager(): CallsManager? {
        if (callsManager == null) {
            val context = MossSdk.getContext()
            val callsManager = CallsManager(context)
            androidx.core.telecom.internal.utils.Utils.verifyBuildVersion()
            val builder = PhoneAccount.builder(
                callsManager.getPhoneAccountHandleForPackage(),
                "Telecom-Jetpack"
            )
            // The base capability mask depends on platform V2 support, and each passing
            // hasCapability check ors in one more mask, so the result is the base plus zero, one
            // or both extras.
            var capabilities = if (androidx.core.telecom.internal.utils.Utils.hasPlatformV2Apis()) {
                264192
            } else {
                2048
            }
            if (androidx.core.telecom.internal.utils.Utils.hasCapability(2, 0)) {
                capabilities = capabilities or 0x408
            }
            builder.setCapabilities(
                if (androidx.core.telecom.internal.utils.Utils.hasCapability(4, 0)) capabilities or 0x80000 else capabilities
            )
            val extras = Bundle()
            extras.putBoolean("isCoreTelecomAccount", true)
            builder.setExtras(extras)
            val account = builder.build()

            // The account is registered before the manager is cached, so if registration throws
            // the cache stays null and the next call retries.
            callsManager.mTelecomManager.registerPhoneAccount(account)

            CallTelecomManager.callsManager = callsManager
        }

        return callsManager
    }

    /**
     * The notification is shown for a first call, for a different room, or when isActive changes
     * in the same room; a repeat with the same room and isActive shows nothing.
     */
    fun registerCall2(callParams: CallActivityParams) {
        L.i("CallApp registerCall() params: " + callParams.toJson())
        val currentParams = CallTelecomManager.callParams
        if (currentParams == null) {
            CallNotifications.showCallNotification(callParams)
        } else {
            if (currentParams.dailyRoomId != callParams.dailyRoomId) {
                CallNotifications.showCallNotification(callParams)
            } else {
                val previousParams = CallTelecomManager.callParams
                if (previousParams == null || previousParams.isActive != callParams.isActive) {
                    CallNotifications.showCallNotification(callParams)
                }
            }
        }
        // Any earlier timeout job is cancelled; only a call that is not active yet gets a new one,
        // on the IO dispatcher.
        if (callParams.isActive) {
            activeJob?.cancel()
        } else {
            activeJob?.cancel()
            activeJob = CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                callTimeoutJob()
            }
        }
        // Params are stored before the single-call check, so they change even when registration is
        // refused below.
        CallTelecomManager.callParams = callParams
        CallParamsHolder.callParams = callParams
        L.i("CallApp currentCall registerCall: " + callState.value)

        if (callState.value is TelecomCallState.Registered) {
            L.e("There cannot be more than one call at the same time.")
            return
        }

        // Attributes are null only before the first call or after reset2, so a repeat register for
        // a live call neither rebuilds them nor launches registration again; VOICE maps to an
        // audio call and any other type to video.
        if (callAttributes == null) {
            callAttributes = CallAttributesCompat(
                displayName = callParams.name,
                address = Uri.parse("tel:" + callParams.pubkey),
                direction = if (callParams.isOutgoing) CallAttributesCompat.DIRECTION_OUTGOING else CallAttributesCompat.DIRECTION_INCOMING,
                callType = if (callParams.type == CallType.VOICE.value) CallAttributesCompat.CALL_TYPE_AUDIO_CALL else CallAttributesCompat.CALL_TYPE_VIDEO_CALL
            )
            CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch {
                registerCallJob(callParams)
            }
        }
    }

    /**
     * Order matters: the notification with id 200, vibration and ringtone are stopped and the
     * params cleared before a registered call is told to disconnect.
     */
    fun reset2(
        reason: String,
    ) {
        L.i("CallApp reset() " + reason)
        CallNotifications.notificationManager.value.cancel(null, 200)
        CallVibration.release(reason)
        RingtonePlayer.terminatePlayback(reason)
        callAttributes = null
        callParams = null
        MossSdk.activeSession = null
        if (_callState.value is TelecomCallState.Registered) {
            val registered = _callState.value as TelecomCallState.Registered
            // trySend does not suspend; the state becomes Unregistered only once the action is
            // handled and disconnectCall runs.
            registered.actionSource.trySend(
                CallAction.Disconnect(DisconnectCause(DisconnectCause.LOCAL))
            )
        }
        // Clearing the manager makes ensureCallsManager build it and register the account again on
        // next use.
        callsManager = null
        CallApp.currentCallActivity?.finish()
        CallApp.currentCallActivity = null
        CallParamsHolder.callParams = null
        CallParamsHolder.commParams = null
        L.i("CallApp reset() " + callState.value)
    }

    fun switchAudioEndpoint(
        endpoint: String
    ) {
        L.i("CallApp switchAudioEndpoint() endpoint: " + endpoint)
        // Any unknown name falls back to the earpiece, so "HEADSET" routes to TYPE_EARPIECE.
        val endPoint = when (endpoint) {
            "WIRED" -> {
                CallEndpointCompat.TYPE_WIRED_HEADSET
            }

            "SPEAKERPHONE" -> {
                CallEndpointCompat.TYPE_SPEAKER
            }

            "BLUETOOTH" -> {
                CallEndpointCompat.TYPE_BLUETOOTH
            }

            else -> {
                CallEndpointCompat.TYPE_EARPIECE
            }
        }
        CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            // Returns quietly when no call is registered or no available endpoint has that type;
            // when several share the type, the first in the list is used.
            val registered = _callState.value as? TelecomCallState.Registered ?: return@launch
            val target = registered.availableCallEndpoints.firstOrNull {
                it.type == endPoint
            } ?: return@launch
            registered.actionSource.trySend(CallAction.SwitchAudioEndpoint(target.identifier))
        }
    }

    /**
     * Sets isActive on the stored params object in place, refreshes the notification with it, then
     * sends a Hold action to a registered call.
     */
    fun updateActiveState(
        from: String
    ) {
        callParams?.let {
            it.isActive = true
            CallNotifications.showCallNotification(it)
            CallParamsHolder.callParams = it
        }
        if (callState.value is TelecomCallState.Registered) {
            val registered = callState.value as TelecomCallState.Registered
            registered.actionSource.trySend(CallAction.Hold)
        }
        L.i("CallApp updateActiveState() from: " + from + ", params: " + callParams?.toJson())
        L.i("CallApp updateActiveState() " + callState.value)
    }

    /** The current call state, under the name the telecom helpers use. */
    val currentCall: MutableStateFlow<TelecomCallState> get() = _callState

    /** The params of the registered call, or null when none is registered. */
    val currentParams: CallActivityParams? get() = callParams

    /** The timeout job started for a call that is not active yet. */
    val job: Job? get() = activeJob

    /** The attributes the current call is added to telecom with. */
    val callHandle: CallAttributesCompat? get() = callAttributes

    /**
     * Read-only access to the private state callbacks above.
     */
    val onAnswer: suspend (Int) -> Unit get() = onAnswered
    val onDisconnect: suspend (DisconnectCause) -> Unit get() = onDisconnected
    val onSetActive: suspend () -> Unit get() = onActive
    val onSetInactive: suspend () -> Unit get() = onInactive

    /** The scope of the call registered with telecom, set while the call lives. */
    var callControlScope: CallControlScope? = null

    /**
     * The JvmName keeps this function from clashing on the JVM with the getter generated for the
     * callControlScope property.
     */
    @JvmName("callControlScopeOrNull")
    fun getCallControlScope(): CallControlScope? = callControlScope

    /**
     * Creates the manager when missing rather than returning null for an absent one.
     */
    fun callsManagerOrNull(): CallsManager? = ensureCallsManager()

    suspend fun accept(callScope: CallControlScope) = answerCall(callScope)

    suspend fun disconnect(callScope: CallControlScope, action: CallAction.Disconnect) =
        disconnectCall(callScope, action)

    suspend fun switchAudioEndpoint(callScope: CallControlScope, action: CallAction.SwitchAudioEndpoint) =
        switchEndpoint(callScope, action)

    /** Routes call audio to the given device id (SPEAKERPHONE, WIRED, BLUETOOTH, EARPIECE). */
    fun selectAudioDevice(deviceId: String) = switchAudioEndpoint(deviceId)

    /** Marks the joined call as active. */
    fun startCall(roomUrl: String?) = updateActiveState("startCall $roomUrl")

    /** Registers a new call with telecom. */
    fun startCall(params: CallActivityParams) = registerCall2(params)

    /** Ends the call and clears its telecom state. */
    fun endCall(reason: String?) = reset2(reason ?: "")

    /** Registers a call that rings on this device. */
    fun addIncomingCall(params: CallActivityParams) = registerCall2(params)

    /** Registers a call with telecom. */
    fun addCall(params: CallActivityParams) = registerCall2(params)

    /** Registers a call this device places. */
    fun placeCall(params: CallActivityParams) = registerCall2(params)

    /**
     * A null reason reaches reset2 as an empty string through endCall.
     */
    fun hangupCall(reason: String?) = endCall(reason)

    fun setAudioRoute(deviceId: String) = switchAudioEndpoint(deviceId)

    fun setAudioEndpoint(deviceId: String) = switchAudioEndpoint(deviceId)

    /** Marks the call active; label names the call in the log. */
    fun setCallLabel(label: String) = updateActiveState(label)

    /**
     * reset2 clears every field here except activeJob, which only registerCall2 cancels or
     * replaces.
     */
    private var callsManager: CallsManager? = null
    private var callParams: CallActivityParams? = null
    private var activeJob: Job? = null
    private var callAttributes: CallAttributesCompat? = null
}
