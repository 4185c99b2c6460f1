/*
 * Connects a video call client and a signaling socket to the call screen. Call client callbacks in
 * callListener replace parts of dailyState with updated copies and push the result to every
 * registered DailyStateListener through notifyListeners. Socket messages reach socketListener,
 * which parses each one into a command. Each command is handed to a coroutine that emits a screen
 * event through one of the emitter classes. joinRoom sets the audio device and camera encodings,
 * then applies the subscription profiles once the join succeeds. updateActiveSpeakerSubscription
 * later moves the displayed remote participant between those profiles, and release leaves the call
 * and detaches both listener objects.
 */
package com.belvivia.moss.call

import androidx.lifecycle.viewModelScope

import app.call2.preferredAudioDevice
import app.daily.state.DailyCallManager
import app.daily.state.DailyState
import app.daily.state.DailyStateListener
import app.daily.state.RequestResultLogger
import app.daily.state.TrackSource
import app.call.video.DefaultRemoteVideoChooser
import app.call.video.RemoteVideoChooser
import app.viewmodel.StateViewModel

import co.torvavel.CallClient
import co.torvavel.CallClientListener
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallState
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.model.livestream.LiveStreamStatus
import co.torvavel.model.recording.RecordingStatus
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.transcription.TranscriptionMessageData
import co.torvavel.model.transcription.TranscriptionStatus
import co.torvavel.settings.BitRate
import co.torvavel.settings.CameraInputSettingsUpdate
import co.torvavel.settings.InputSettingsUpdate
import co.torvavel.settings.VideoMediaTrackSettingsUpdate
import co.torvavel.settings.CameraPublishingSettingsUpdate
import co.torvavel.settings.ClientSettingsUpdate
import co.torvavel.settings.Enable
import co.torvavel.settings.FacingModeUpdate
import co.torvavel.settings.FrameRate
import co.torvavel.settings.InputSettings
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.PublishingSettingsUpdate
import co.torvavel.settings.Scale
import co.torvavel.settings.VideoEncodingSettingsUpdate
import co.torvavel.settings.VideoEncodingsSettingsUpdate
import co.torvavel.settings.VideoMaxQualityUpdate
import co.torvavel.settings.VideoSendSettingsUpdate
import co.torvavel.settings.subscription.MediaSubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionState
import co.torvavel.settings.subscription.SubscriptionStateUpdate
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionProfileSettings
import co.torvavel.settings.subscription.SubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionSettingsUpdate
import co.torvavel.settings.subscription.Unsubscribed
import co.torvavel.settings.subscription.VideoReceiveSettingsUpdate
import co.torvavel.settings.subscription.VideoSubscriptionSettingsUpdate
import co.torvavel.settings.subscription.base

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.util.ToastUtils
import com.belvivia.moss.call.model.CallCheck
import com.belvivia.moss.call.model.CallSyncState
import com.belvivia.moss.call.model.CreateRoom
import com.belvivia.moss.call.model.SocketResult
import com.belvivia.moss.call.model.SocketResultCmd
import com.belvivia.moss.call.telecom.CallTelecomManager
import com.belvivia.moss.call.ws.CallSocket
import com.belvivia.moss.call.ws.CallSocketListener
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.MoshiUtil

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.launch

class CallViewModel : StateViewModel<Pair<String, Any>>() {
    val finishAction = "finish"
    val incomingRoomUrlKey = "incoming_daily_room_url"

    /**
     * The same profile object is used by applySubscriptionProfiles, which defines what it
     * receives, and by updateActiveSpeakerSubscription, which assigns a participant to it and
     * moves everyone else back to base.
     */
    val activeCameraProfile = SubscriptionProfile("activeCamera")

    /**
     * Read-only state information for the Daily CallClient.
     */
    var dailyState: DailyState = DailyState(
        status = CallState.initialized,
        inputs = DailyState.StreamsState(cameraEnabled = true, micEnabled = true, screenVideoEnabled = false),
        publishing = DailyState.StreamsState(cameraEnabled = true, micEnabled = true, screenVideoEnabled = true),
        localParticipantTrack = null,
        displayedRemoteParticipant = null,
        remoteVideoChooser = DefaultRemoteVideoChooser,
        allParticipants = emptyMap(),
        availableDevices = AvailableDevices(emptyList(), emptyList(), emptyList(), emptyList()),
        activeAudioDevice = "EARPIECE"
    )
        /**
         * Only this class replaces dailyState, normally with a copy followed by notifyListeners;
         * toggleCamInput and toggleMicInput instead change the existing inputs object in place.
         */
        private set

    /**
     * The value starts as user but is only sent to the client by switchCamera, so the first switch
     * requests environment.
     */
    var facingMode = FacingModeUpdate.user

    /**
     * The call client will handle the interactions between the
     * local device and the Daily media server.
     */
    val callClient = DailyCallManager.instance.getCallClient()

    /**
     * Read once at construction; toggleMediaSpeaker compares this stored value, not the client's
     * current device, against "SPEAKERPHONE".
     */
    var audioDeviceId = callClient.preferredAudioDevice()
        private set

    /**
     * Listeners notified of call state changes.
     */
    val listeners = CopyOnWriteArrayList<DailyStateListener>()

    /**
     * Most callbacks here only record the event. The state-changing ones copy dailyState and call
     * notifyListeners. Joined, updated and left participant events all refresh the participant map
     * before routing the participant, and only a departure also calls onParticipantChanged on the
     * listeners.
     */
    val callListener = object : CallClientListener {
        override fun onActiveSpeakerChanged(participant: Participant?) {
            L.i("CallApp DailyLog onActiveSpeakerChanged($participant)")
            // Re-running the display choice is cheap when nothing changes, because
            // updateActiveSpeakerSubscription sends nothing unless the chosen participant differs.
            updateActiveSpeakerSubscription()
        }

        override fun onAppMessage(message: String, from: ParticipantId) {
            L.i("CallApp DailyLog onAppMessage($message, $from)")
        }

        override fun onAvailableDevicesUpdated(availableDevices: AvailableDevices) {
            L.i("CallApp DailyLog onAvailableDevicesUpdated($availableDevices)")
            // The active device is read back from the client here, so a device change reported by
            // the client reaches the state even though audioDeviceId keeps its old value.
            dailyState = dailyState.copy(
                availableDevices = availableDevices,
                activeAudioDevice = callClient.audioDevice()
            )
            notifyListeners()
        }

        override fun onCallStateUpdated(state: CallState) {
            L.i("CallApp DailyLog onCallStateUpdated($state)")
            this@CallViewModel.dailyState = this@CallViewModel.dailyState.copy(status = state)
            notifyListeners()
            // Choosing a remote participant on reaching joined means one already in the room is
            // shown without waiting for a speaker or participant event.
            if (state == CallState.joined) {
                updateActiveSpeakerSubscription()
            }
        }

        override fun onError(message: String) {
            L.i("CallApp DailyLog onError($message)")
            // Errors go to every listener first and then to MossSdk.proxyHandle when it is set. A
            // missing user or pubkey passes an empty string as the first argument.
            listeners.forEach { it.onError(message) }
            MossSdk.proxyHandle?.invoke(UserManager.getCurrentUser()?.pubkey?:"", MossSdk.getBaseUrl(), message)
        }

        override fun onInputsUpdated(inputSettings: InputSettings) {
            L.i("CallApp DailyLog onInputsUpdated($inputSettings)")
            // The client's reported inputs overwrite whatever toggleCamInput or toggleMicInput
            // wrote locally, so the client's view wins once this arrives.
            this@CallViewModel.dailyState = this@CallViewModel.dailyState.copy(
                inputs = DailyState.StreamsState(
                    cameraEnabled = inputSettings.camera.isEnabled,
                    micEnabled = inputSettings.microphone.isEnabled,
                    screenVideoEnabled = inputSettings.screenVideo.isEnabled,
                )
            )
            notifyListeners()
        }

        override fun onLiveStreamError(streamId: StreamId, message: String) {
            L.i("CallApp DailyLog onLiveStreamError(${streamId}, ${message})")
            // Live stream errors and warnings reuse onError with a text prefix, so listeners can
            // tell them apart only by the message.
            listeners.forEach { it.onError("Live stream error: $message") }
        }

        override fun onLiveStreamStarted(status: LiveStreamStatus) {
            L.i("CallApp DailyLog onLiveStreamStarted($status)")
        }

        override fun onLiveStreamStopped(streamId: StreamId) {
            L.i("CallApp DailyLog onLiveStreamStopped($streamId)")
        }

        override fun onLiveStreamWarning(streamId: StreamId, message: String) {
            L.i("CallApp DailyLog onLiveStreamWarning(${streamId}, ${message})")
            listeners.forEach { it.onError("Live stream warning: $message") }
        }

        override fun onNetworkStatsUpdated(newNetworkStatistics: NetworkStats) {
            L.i("CallApp DailyLog onNetworkStatsUpdated($newNetworkStatistics)")
        }

        override fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {
            L.i("CallApp DailyLog onParticipantCountsUpdated($newParticipantCounts)")
        }

        override fun onParticipantJoined(participant: Participant) {
            L.i("CallApp DailyLog onParticipantJoined($participant)")
            updateParticipants()
            handleParticipantUpdate(participant)
        }

        override fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {
            L.i("CallApp DailyLog onParticipantLeft($participant, $reason)")
            // The participant map is refreshed before routing, so the chooser in
            // updateActiveSpeakerSubscription sees the room with the leaver already removed.
            updateParticipants()
            handleParticipantUpdate(participant)
            this@CallViewModel.listeners.forEach { it.onParticipantChanged(participant) }
        }

        override fun onParticipantUpdated(participant: Participant) {
            L.i("CallApp DailyLog onParticipantUpdated($participant)")
            updateParticipants()
            handleParticipantUpdate(participant)
        }

        override fun onPublishingUpdated(publishingSettings: PublishingSettings) {
            L.i("CallApp DailyLog onPublishingUpdated($publishingSettings)")
            // Screen video publishing is stored as false whatever the settings say, although the
            // initial state starts it at true.
            this@CallViewModel.dailyState = this@CallViewModel.dailyState.copy(
                publishing = DailyState.StreamsState(
                    cameraEnabled = publishingSettings.camera.isPublishing,
                    micEnabled = publishingSettings.microphone.isPublishing,
                    screenVideoEnabled = false,
                )
            )
            notifyListeners()
        }

        override fun onRecordingError(streamId: StreamId, message: String) {
            L.i("CallApp DailyLog onRecordingError(${streamId}, ${message})")
            listeners.forEach { it.onError("Recording error: $message") }
        }

        override fun onRecordingStarted(status: RecordingStatus) {
            L.i("CallApp DailyLog onRecordingStarted($status)")
        }

        override fun onRecordingStopped(streamId: StreamId) {
            L.i("CallApp DailyLog onRecordingStopped($streamId)")
        }

        override fun onSubscriptionProfilesUpdated(subscriptionProfiles: Map<SubscriptionProfile, SubscriptionProfileSettings>) {
            L.i("CallApp DailyLog onSubscriptionProfilesUpdated($subscriptionProfiles)")
        }

        override fun onSubscriptionsUpdated(subscriptions: Map<ParticipantId, SubscriptionSettings>) {
            L.i("CallApp DailyLog onSubscriptionsUpdated($subscriptions)")
        }

        override fun onTranscriptionError(message: String) {
            L.i("CallApp DailyLog onTranscriptionError($message)")
        }

        override fun onTranscriptionMessage(data: TranscriptionMessageData) {
            L.i("CallApp DailyLog onTranscriptionMessage($data)")
        }

        override fun onTranscriptionStarted(status: TranscriptionStatus) {
            L.i("CallApp DailyLog onTranscriptionStarted($status)")
        }

        override fun onTranscriptionStopped(id: ParticipantId?, flag: Boolean) {
            L.i("CallApp DailyLog onTranscriptionStopped($id, $flag)")
        }

    }

    val socketListener = object: CallSocketListener {
        // A message is parsed twice: first as SocketResultCmd to read cmd and isSuccess, then
        // again as the type that matches that command. A message that fails the first parse is
        // dropped without any event.
        override fun onMessage(s: String) {
            L.i("CallApp CallSocket ConversationCallVM onMessage() $s")
            val cmd = try {
                MoshiUtil.moshiBuild
                    .adapter<SocketResultCmd>(SocketResultCmdToken().type)
                    .fromJson(s)
            } catch (e: Exception) {
                L.e(e)
                null
            } ?: return

            // A failed result of any command name ends here and goes to CancelCallEmitter, before
            // the when below is reached.
            if (!cmd.isSuccess) {
                viewModelScope.launch {
                    onSocketFailed()
                }
                return
            }

            when(cmd.cmd) {
                "SyncState" -> {

                    val result = try {
                        MoshiUtil.moshiBuild
                            .adapter<SocketResult<CallSyncState>>(CallSyncStateToken().type)
                            .fromJson(s)
                    } catch (e: Exception) {
                        L.e(e)
                        null
                    }

                    val data = result?.data ?: return
                    // A null frontOfflineTime counts as 0. For example, 16 launches
                    // checkOfflineTime, while 15 or null does nothing.
                    if ((data.frontOfflineTime?:0) > 15) {
                        viewModelScope.launch {
                            checkOfflineTime()
                        }
                    }
                }
                "AcceptCall" -> {
                    if (cmd.isSuccess) {
                        L.i("CallApp DailyLog onAccept call succeeded")
                        // The same text is parsed again as a CreateRoom result. If that parse
                        // succeeds but isSuccess is false or data is null, nothing further
                        // happens.
                        val result = try {
                            MoshiUtil.moshiBuild
                                .adapter<SocketResult<CreateRoom>>(CreateRoomToken().type)
                                .fromJson(s)
                        } catch (e: Exception) {
                            L.e(e)
                            null
                        }

                        if (result != null) {
                            if (result.isSuccess) {
                                val data = result.data
                                if (data != null) {
                                    viewModelScope.launch {
                                        createRoom(data)
                                    }
                                }
                            }
                        } else {
                            // The CallCheck parse runs only when the CreateRoom parse threw. A
                            // non-empty toastKey shows the toast and ends the call, while a null
                            // or empty key leaves the call running.
                            val checkResult = try {
                                MoshiUtil.moshiBuild
                                    .adapter<SocketResult<CallCheck>>(CallCheckResultToken().type)
                                    .fromJson(s)
                            } catch (e: Exception) {
                                L.e(e)
                                null
                            }

                            if (checkResult != null) {
                                val data = checkResult.data
                                if (data != null) {
                                    data.toastKey?.let {
                                        if (it.isNotEmpty()) {
                                            ToastUtils.showDoneToastByKey(it)
                                            viewModelScope.launch {
                                                finishCall()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        L.e("CallApp ConversationCallVM onAccept call failed")
                        viewModelScope.launch {
                            onAcceptFailed()
                        }
                    }
                }
                "NotifyRejectCall",
                "NotifyEndCall",
                "NotifyCancelCall" -> {
                    // The three notification commands are forwarded whole to SocketCmdEmitter, and
                    // any other command name falls to the empty else branch.
                    viewModelScope.launch {
                        emitSocketCmd(cmd)
                    }
                }
                else -> {
                }
            }

        }
        // A socket disconnect causes no state change or event here.
        override fun onDisconnected() {
        }
    }


    val uiEvents = eventChannel

    /** Call events (finish command, room url to join) for the screen to act on. */
    val actionState = events

    /**
     * Each helper builds an emitter around this view model and awaits emit. Callers start them
     * with viewModelScope.launch because onMessage is not a suspend function.
     */
    private suspend fun onSocketFailed() = CancelCallEmitter(this).emit()

    private suspend fun checkOfflineTime() = CancelCallRelayEmitter(this).emit()

    private suspend fun onAcceptFailed() = CancelCallFallbackEmitter(this).emit()

    private suspend fun finishCall() = EndCallEmitter(this).emit()

    private suspend fun createRoom(room: CreateRoom) = RoomCreatedEmitter(this, room).emit()

    private suspend fun emitSocketCmd(cmd: SocketResultCmd) = SocketCmdEmitter(this, cmd).emit()

    /**
     * Flips the camera between front and back.
     */
    fun switchCamera() {
        // The new mode is stored before the request is sent, so the next switch flips from it even
        // if this update fails.
        facingMode = when (facingMode) {
            FacingModeUpdate.user -> FacingModeUpdate.environment
            FacingModeUpdate.environment -> FacingModeUpdate.user
        }
        callClient.updateInputs(
            InputSettingsUpdate(
                CameraInputSettingsUpdate(
                    settings = VideoMediaTrackSettingsUpdate(facingMode = facingMode)
                )
            ),
            RequestResultLogger(1)
        )
    }

    /**
     * Moves the audio between the speaker and the preferred device.
     */
    fun toggleMediaSpeaker() {
        // For example, EARPIECE goes to SPEAKERPHONE and SPEAKERPHONE goes back to the preferred
        // device. That device is read again on each toggle, so it can differ from the one used at
        // join.
        setAudioDevice(if (audioDeviceId == "SPEAKERPHONE") callClient.preferredAudioDevice() else "SPEAKERPHONE")
    }

    /**
     * Updates the list of participants and notifies all listeners.
     */
    fun updateParticipants() {
        // The whole map is replaced with the client's current participants rather than patched
        // from the event's participant.
        dailyState = dailyState.copy(allParticipants = callClient.participants().all)
        notifyListeners()
    }

    /**
     * Routes a participant update based on whether it's the local or a remote participant.
     */
    private fun handleParticipantUpdate(participant: Participant) {
        // A local update refreshes the local preview track, and a remote one re-runs the choice of
        // which remote participant to display.
        if (participant.info.isLocal) {
            setCameraTrack(participant)
        } else {
            updateActiveSpeakerSubscription()
        }
    }

    override fun release() {
        // Leaving comes first and the listener list is cleared next, so notifyListeners reaches no
        // one if a client callback still arrives before callListener is removed.
        callClient.leave()
        listeners.clear()
        CallSocket.removeListener(socketListener)
        // The CallClient holds a strong reference to its listener.
        // Ensure we unregister ourselves from the call client when this view-model is destroyed.
        callClient.removeListener(callListener)
    }

    /**
     * Join an in-progress CallClient call with the given room url.
     */
    fun joinRoom(url: String?, cb: (Boolean) -> Unit) {
        // A null url reports false at once and leaves dailyState and the audio device untouched.
        if (url == null) {
            L.e("CallApp DailyLog daily room url is null")
            cb(false)
            return
        }
        L.i("CallApp DailyLog join() $url")
        // The chooser is reset before joining, so updateActiveSpeakerSubscription in this call
        // uses DefaultRemoteVideoChooser.
        dailyState = dailyState.copy(remoteVideoChooser = DefaultRemoteVideoChooser)
        notifyListeners()

        // Set preferred audio device first
        setAudioDevice(callClient.preferredAudioDevice())

        // Camera send settings with a low and a medium quality encoding.
        val publishingSettings = PublishingSettingsUpdate(
            camera = CameraPublishingSettingsUpdate(
                sendSettings = VideoSendSettingsUpdate(
                    encodings = VideoEncodingsSettingsUpdate(
                        mapOf(
                            VideoMaxQualityUpdate.low to VideoEncodingSettingsUpdate(
                                maxBitrate = BitRate(80_000),
                                maxFramerate = FrameRate(10),
                                scaleResolutionDownBy = Scale(4.0F)
                            ),
                            VideoMaxQualityUpdate.medium to VideoEncodingSettingsUpdate(
                                maxBitrate = BitRate(680_000),
                                maxFramerate = FrameRate(30),
                                scaleResolutionDownBy = Scale(1.0F)
                            ),
                        )
                    ),
                    allowAdaptiveLayers = Enable()
                )
            )
        )
        // The low layer divides each dimension by 4 (1280x720 becomes 320x180) at up to 10 fps and
        // 80,000 bps. The medium layer keeps full resolution at up to 30 fps and 680,000 bps.
        val clientSettingsUpdate =
            ClientSettingsUpdate(publishingSettings = publishingSettings)
        // cb runs once per call of joinRoom, with false on error. dailyState.status is not set
        // here and changes only through onCallStateUpdated.
        callClient.join(url, null, clientSettingsUpdate) { result ->
            // Once the join request finishes, apply the subscription profiles and report the outcome.
            if (result.isError) {
                cb(false)
            } else {
                callClient.applySubscriptionProfiles()
                cb(true)
            }
        }
    }

    /**
     * Set audio output device
     */
    fun setAudioDevice(deviceId: String) {
        L.i("CallApp DailyLog setAudioDeviceId() deviceId: ${deviceId}")
        // The id is stored before the client request, so toggleMediaSpeaker follows the requested
        // device even if the request fails. The same id is then also passed to CallTelecomManager.
        audioDeviceId = deviceId
        callClient.setAudioDevice(deviceId, RequestResultLogger(1))
        L.i("CallApp DailyLog setAudioDeviceId() audioDevice: ${callClient.audioDevice()}")

        // Use CallTelecomManager to manage audio device selection
        CallTelecomManager.selectAudioDevice(deviceId)


        L.i("CallApp DailyLog ${callClient} ${deviceId} now audio device to ${callClient.audioDevice()}")
    }

    /**
     * Declared as a CallClient extension inside the view model so it can reach
     * activeCameraProfile. joinRoom calls it only after a successful join, so both profiles exist
     * before updateActiveSpeakerSubscription assigns anyone to them.
     */
    fun CallClient.applySubscriptionProfiles() {
        // The activeCamera profile receives the camera in high quality;
        // the base profile receives neither camera nor screen video.
        updateSubscriptionProfiles(
            mapOf(
                // The activeCamera profile only subscribes to the active speaker's camera.
                activeCameraProfile to MediaSubscriptionSettingsUpdate(
                    camera = VideoSubscriptionSettingsUpdate(
                        subscriptionState = SubscriptionStateUpdate.from(SubscriptionState.subscribed),
                        receiveSettings = VideoReceiveSettingsUpdate(
                            maxQuality = VideoMaxQualityUpdate.high
                        )
                    ),
                    screenVideo = VideoSubscriptionSettingsUpdate(subscriptionState = Unsubscribed()),
                ),

                // The base profile stays unsubscribed from camera and screen video.
                SubscriptionProfile.base to MediaSubscriptionSettingsUpdate(
                    camera = VideoSubscriptionSettingsUpdate(subscriptionState = Unsubscribed()),
                    screenVideo = VideoSubscriptionSettingsUpdate(subscriptionState = Unsubscribed()),
                ),
            )
        )
    }

    fun notifyListeners() {
        // Every listener receives the same dailyState instance. CopyOnWriteArrayList lets a
        // listener register or unregister during this loop without a
        // ConcurrentModificationException.
        listeners.forEach { it.onStateChanged(dailyState) }
    }

    /**
     * Sets whether the local camera is enabled or not.
     */
    fun toggleCamInput(enabled: Boolean) {
        L.i("CallApp DailyLog toggleCamInput $enabled")
        // Both inputs and publishing are switched, so disabling stops capture and stops sending,
        // and enabling restores both.
        callClient.setInputsEnabled(camera = enabled)
        callClient.setIsPublishing(camera = enabled)
        with(dailyState) {
            // The existing inputs object is changed instead of copying dailyState, so a listener
            // still holding the old state object sees the change as well.
            inputs.cameraEnabled = enabled
        }
        notifyListeners()
    }

    /**
     * Sets whether the local microphone is enabled or not.
     */
    fun toggleMicInput(enabled: Boolean) {
        L.i("CallApp DailyLog toggleMicInput $enabled")
        // We update the call client inputs settings to either disable or enable
        // the microphone.
        callClient.setInputsEnabled(microphone = enabled)
        // We also update the publishing settings to either publish or not publish our microphone.
        callClient.setIsPublishing(microphone = enabled)
        with(dailyState) {
            inputs.micEnabled = enabled
        }
        notifyListeners()
    }

    /**
     * Retrieve and store the camera's video track from the local participant.
     */
    fun setCameraTrack(participant: Participant) {
        // Missing media or camera data yields a null track, which clears the local preview in the
        // state.
        val track = participant.media?.camera?.track
        dailyState =  dailyState.copy(localParticipantTrack = track)
        notifyListeners()
    }

    /**
     * Picks the remote participant to display and updates the subscriptions
     * so that only this participant uses the activeCamera profile.
     */
    fun updateActiveSpeakerSubscription() {
        // The active speaker counts only when it is remote. The chooser gets a fresh HashMap copy
        // of allParticipants together with the currently displayed id.
        val currentId = dailyState.displayedRemoteParticipant?.participant?.id
        val bestTrackSource = callClient.activeSpeaker()?.takeIf { !it.info.isLocal }?.id
        val remoteParticipant = dailyState.remoteVideoChooser.choose(
            HashMap<ParticipantId?, Participant?>(dailyState.allParticipants),
            currentId,
            bestTrackSource,
        )
        // remoteParticipant is compared with the displayed one, and when they are equal no state
        // push or subscription update is sent.
        if (remoteParticipant != dailyState.displayedRemoteParticipant) {
            dailyState = dailyState.copy(displayedRemoteParticipant = remoteParticipant)
            notifyListeners()
            val participant = remoteParticipant.participant
            val trackSource = remoteParticipant.trackType
            // The map holds one entry for the chosen participant, or none when the choice has no
            // participant.
            val profiles: Map<ParticipantId, SubscriptionSettingsUpdate> =
                if (participant != null) {
                    // Assign the active participant's settings here
                    mapOf(
                        participant.id to SubscriptionSettingsUpdate(
                            // Only NoTrack uses the activeCamera profile, every other source uses base.
                            profile = when (trackSource) {
                                // Only the NoTrack source assigns the participant to activeCamera;
                                // a custom track keeps the base profile and gets its named custom
                                // video subscribed through the media field below.
                                TrackSource.NoTrack -> this.activeCameraProfile
                                is TrackSource.CustomTrack -> SubscriptionProfile.base
                                else -> SubscriptionProfile.base
                            },
                            // A custom track also subscribes to the custom video.
                            media = if (trackSource is TrackSource.CustomTrack) {
                                MediaSubscriptionSettingsUpdate(
                                    customVideo = mapOf(
                                        CustomTrackName(trackSource.name) to VideoSubscriptionSettingsUpdate(
                                            subscriptionState = SubscriptionStateUpdate.from(SubscriptionState.subscribed),
                                        )
                                    ),
                                )
                            } else null,
                        )
                    )
                } else {
                    // Clear the active participant's settings
                    mapOf()
                }

            // Both updates go in one request: the per-participant map for the chosen participant,
            // and a per-profile entry that moves anyone on activeCamera back to base.
            callClient.updateSubscriptions(
                // Assign/clear the active participant's settings
                profiles,
                // Participants using the activeCamera profile are moved back to the base profile
                mapOf(
                    activeCameraProfile to SubscriptionSettingsUpdate(
                        profile = SubscriptionProfile.base,
                    )
                ),
            )
        }
    }
}
