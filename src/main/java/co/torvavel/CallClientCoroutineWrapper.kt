/*
 * Turns the callback-based CallClient into suspend functions: each asynchronous method passes its
 * continuation, wrapped in a listener object, to the matching client call and suspends until that
 * continuation is resumed, then checks the result it receives. Results without a payload go
 * through checkResult and results with one go through checkResultWithData; both turn a reported
 * error into an OperationFailedException labelled with the operation's name. Synchronous queries,
 * listener registration and release are forwarded directly to the same client. The wrapper holds
 * no state besides the client reference, so any required order of calls comes from the client
 * itself.
 */
package co.torvavel

import co.torvavel.exception.OperationFailedException
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallJoinData
import co.torvavel.model.CallState
import co.torvavel.model.MeetingToken
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.Participants
import co.torvavel.model.Recipient
import co.torvavel.model.RemoteParticipantUpdate
import co.torvavel.model.RequestResult
import co.torvavel.model.RequestResultWithData
import co.torvavel.model.TrackSubscriptionStateUpdate
import co.torvavel.model.customtrack.CustomAudioSource
import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.model.customtrack.CustomVideoSource
import co.torvavel.model.livestream.LiveStreamEndpoints
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingSettings
import co.torvavel.model.streaming.StreamingStartMode
import co.torvavel.model.streaming.StreamingUpdateSettings
import co.torvavel.model.transcription.StartTranscriptionProperties
import co.torvavel.settings.ClientSettingsUpdate
import co.torvavel.settings.InputSettings
import co.torvavel.settings.InputSettingsUpdate
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.PublishingSettingsUpdate
import co.torvavel.settings.Update
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionSettingsUpdate
import co.torvavel.settings.subscription.SubscriptionState
import kotlin.coroutines.suspendCoroutine

/**
 * The client is a public property, so callers can also reach client operations not wrapped here,
 * and listeners added through addListener end up on that same client.
 */
class CallClientCoroutineWrapper(val client: CallClient) {
    /**
     * Returns normally when res.error is null; otherwise it throws, so callers treat reaching the
     * next statement as success. For example, op "leave" with an error whose msg is "not joined"
     * throws "leave failed: not joined".
     */
    private fun checkResult(op: String, res: RequestResult) {
        res.error?.let { err ->
            throw OperationFailedException("$op failed: ${err.msg}")
        }
    }

    /**
     * Error is checked before data, so a result that carries both an error and a success value
     * still throws, and the payload is returned only when error is null.
     */
    private fun <T> checkResultWithData(op: String, data: RequestResultWithData<T>): T {
        data.error?.let { err ->
            throw OperationFailedException("$op failed: ${err.msg}")
        }
        // If the result has neither an error nor a success value, the non-null assertion throws
        // NullPointerException rather than OperationFailedException.
        return data.success!!
    }

    suspend fun addCustomAudioTrack(name: CustomTrackName, source: CustomAudioSource) {
        // suspendCoroutine suspends until the continuation given to the listener is resumed.
        // Coroutine cancellation does not interrupt this wait, so a call that never completes
        // keeps the caller suspended. The same pattern is used by every suspend method below.
        val res = suspendCoroutine<RequestResult> {
            client.addCustomAudioTrack(name, source, RequestResultContinuation(it))
        }
        checkResult("addCustomAudioTrack", res)
    }

    suspend fun addCustomVideoTrack(name: CustomTrackName, source: CustomVideoSource) {
        val res = suspendCoroutine<RequestResult> {
            client.addCustomVideoTrack(name, source, ContinuationResultHandler(it))
        }
        checkResult("addCustomVideoTrack", res)
    }

    /**
     * Registration is forwarded unchanged, so callbacks run however the client dispatches them,
     * not on the caller's coroutine context.
     */
    fun addListener(callClientListener: CallClientListener) {
        client.addListener(callClientListener)
    }

    suspend fun addLiveStreamingEndpoints(
        endpoints: LiveStreamEndpoints.Preconfigured,
        streamId: StreamId? = null,
    ) {
        // streamId defaults to null and is passed to the client as null, not replaced with a value
        // chosen here.
        val res = suspendCoroutine<RequestResult> {
            client.addLiveStreamingEndpoints(endpoints, streamId, RequestResultDispatcher(it))
        }
        checkResult("addLiveStreamingEndpoints", res)
    }

    /**
     * These read-only accessors return whatever the client returns at the moment of the call, with
     * no suspension and no error check.
     */
    fun activeSpeaker(): Participant? = client.activeSpeaker()

    fun audioDevice() = client.audioDevice()

    fun availableDevices(): AvailableDevices = client.availableDevices()

    suspend fun callConfigFor(url: String, token: MeetingToken? = null): CallConfiguration {
        // The type argument of suspendCoroutine is inferred from the declared return type:
        // checkResultWithData must return CallConfiguration, so the continuation has type
        // RequestResultWithData<CallConfiguration>.
        return checkResultWithData("callConfigFor", suspendCoroutine {
            client.callConfigFor(url, token, RequestWithDataContinuationListener(it))
        })
    }

    fun callState(): CallState = client.callState()

    suspend fun ejectRemoteParticipants(ids: List<ParticipantId>) {
        checkResult("ejectRemoteParticipants", suspendCoroutine<RequestResult> {
            client.ejectRemoteParticipants(ids, EjectRemoteParticipantsListener(it))
        })
    }

    /**
     * Reads the client's networkStats property instead of calling a method, and the result can be
     * null.
     */
    fun getNetworkStats(): NetworkStats? = client.networkStats

    fun inputs(): InputSettings = client.inputs()

    suspend fun join(
        url: String,
        meetingToken: MeetingToken? = null,
        clientSettings: ClientSettingsUpdate? = null,
    ): CallJoinData {
        // Returns the CallJoinData payload only on success; a join error becomes an
        // OperationFailedException labelled "join", and an empty success triggers the non-null
        // assertion in checkResultWithData.
        return checkResultWithData("join", suspendCoroutine {
            client.join(url, meetingToken, clientSettings, JoinRequestListener(it))
        })
    }

    suspend fun leave() {
        checkResult("leave", suspendCoroutine {
            // The type argument of suspendCoroutine is inferred as RequestResult from the
            // parameter type of checkResult, so leave has no payload to return.
            client.leave(LeaveRequestListener(it))
        })
    }

    fun localAudioLevel(): Float = client.localAudioLevel()

    fun participantCounts(): ParticipantCounts = client.participantCounts()

    fun participants(): Participants = client.participants()

    fun publishing(): PublishingSettings = client.publishing()

    /**
     * The return type is inferred from client.release(), and the call is not checked through
     * checkResult.
     */
    fun release() = client.release()

    fun remoteParticipantsAudioLevel(): Map<ParticipantId, Float> = client.remoteParticipantsAudioLevel()

    suspend fun removeCustomAudioTrack(name: CustomTrackName) {
        checkResult("removeCustomAudioTrack", suspendCoroutine {
            client.removeCustomAudioTrack(name, RemoveCustomAudioTrackListener(it))
        })
    }

    suspend fun removeCustomVideoTrack(name: CustomTrackName) {
        checkResult("removeCustomVideoTrack", suspendCoroutine {
            client.removeCustomVideoTrack(name, RemoveCustomVideoTrackListener(it))
        })
    }

    fun removeListener(callClientListener: CallClientListener) {
        client.removeListener(callClientListener)
    }

    suspend fun removeLiveStreamingEndpoints(endpoints: LiveStreamEndpoints.Preconfigured, streamId: StreamId? = null) {
        checkResult("removeLiveStreamingEndpoints", suspendCoroutine {
            client.removeLiveStreamingEndpoints(endpoints, streamId, RemoveLiveStreamingEndpointsListener(it))
        })
    }

    suspend fun sendAppMessage(message: String, recipient: Recipient) {
        checkResult("sendAppMessage", suspendCoroutine {
            client.sendAppMessage(message, recipient, SendAppMessageListener(it))
        })
    }

    suspend fun setAudioDevice(deviceId: String) {
        checkResult("setAudioDevice", suspendCoroutine {
            client.setAudioDevice(deviceId, SetAudioDeviceListener(it))
        })
    }

    suspend fun setInputsEnabled(camera: Boolean? = null, microphone: Boolean? = null) {
        // Failures are reported as "setInputEnabled failed: …", and this label differs from the
        // method name.
        checkResult("setInputEnabled", suspendCoroutine {
            client.setInputsEnabled(camera, microphone, SetInputsEnabledListener(it))
        })
    }

    suspend fun setIsPublishing(camera: Boolean? = null, microphone: Boolean? = null) {
        checkResult("setIsPublishing", suspendCoroutine {
            client.setIsPublishing(camera, microphone, SetIsPublishingListener(it))
        })
    }

    /**
     * All four per-track states default to null and are forwarded exactly as given, so a call that
     * names only camera passes null for the other three.
     */
    suspend fun setSubscriptionState(
        participantId: ParticipantId,
        camera: SubscriptionState? = null,
        microphone: SubscriptionState? = null,
        screenVideo: SubscriptionState? = null,
        screenAudio: SubscriptionState? = null,
    ) {
        checkResult("setSubscriptionState", suspendCoroutine {
            client.setSubscriptionState(
                participantId,
                camera,
                microphone,
                screenVideo,
                screenAudio,
                ResumeRequestListener(it),
            )
        })
    }

    suspend fun setSubscriptionStateForParticipantMedia(
        participantIdToTracks: Map<ParticipantId, TrackSubscriptionStateUpdate>,
    ) {
        // Failures here use the label "setSubscriptionState", the same label as the three
        // setSubscriptionState overloads, so the message does not show which method failed.
        checkResult("setSubscriptionState", suspendCoroutine {
            client.setSubscriptionStateForParticipantMedia(participantIdToTracks, ContinuationRequestListener(it))
        })
    }

    suspend fun setUserName(userName: String) {
        checkResult("setUserName", suspendCoroutine {
            client.setUserName(userName, SetUserNameListener(it))
        })
    }

    /**
     * The annotation suppresses deprecation warnings from the client call inside this method; the
     * public signature of this wrapper is not marked deprecated.
     */
    @Suppress("DEPRECATION")
    suspend fun setSubscriptionProfile(participantId: ParticipantId, profile: SubscriptionProfile) {
        checkResult("setSubscriptionProfile", suspendCoroutine {
            client.setSubscriptionProfile(participantId, profile, SetSubscriptionProfileListener(it))
        })
    }

    /**
     * Overload resolution picks this version when the argument is a Map<ParticipantId,
     * SubscriptionProfile>, and the single-participant version when given a ParticipantId and a
     * profile.
     */
    @Suppress("DEPRECATION")
    suspend fun setSubscriptionProfile(
        participantIdToProfile: Map<ParticipantId, SubscriptionProfile>,
    ) {
        checkResult("setSubscriptionProfile", suspendCoroutine {
            client.setSubscriptionProfile(participantIdToProfile, SetSubscriptionProfileMapListener(it))
        })
    }

    /**
     * A positional call setSubscriptionState(id, state) resolves to this overload, not to the
     * per-track one, because it needs no default arguments and its parameter is non-nullable. To
     * set only the camera through the per-track version, name the argument: camera = state.
     */
    @Suppress("DEPRECATION")
    suspend fun setSubscriptionState(
        participantId: ParticipantId,
        state: SubscriptionState,
    ) {
        checkResult("setSubscriptionState", suspendCoroutine {
            client.setSubscriptionState(participantId, state, SetSubscriptionStateListener(it))
        })
    }

    /**
     * Every participant in the map is sent to the client in one request, and the whole request
     * either succeeds or throws a single exception.
     */
    @Suppress("DEPRECATION")
    suspend fun setSubscriptionState(
        participantIdToState: Map<ParticipantId, SubscriptionState>,
    ) {
        checkResult("setSubscriptionState", suspendCoroutine {
            client.setSubscriptionState(participantIdToState, SetSubscriptionStateMapListener(it))
        })
    }

    /**
     * By default forceNew is onlyIfNotAlreadyStreaming, and streamingSettings and streamId are
     * null. On success the StreamId comes from the client's result, not from the streamId
     * argument.
     */
    suspend fun startLiveStream(
        endpoints: LiveStreamEndpoints,
        streamingSettings: StreamingSettings? = null,
        streamId: StreamId? = null,
        forceNew: StreamingStartMode = StreamingStartMode.onlyIfNotAlreadyStreaming,
    ): StreamId {
        return checkResultWithData("startLiveStream", suspendCoroutine {
            client.startLiveStream(
                endpoints,
                streamingSettings,
                streamId,
                forceNew,
                ContinuationRequestWithDataListener(it),
            )
        })
    }

    /**
     * A null intervalMs is forwarded as null, so the client decides the interval. The level is
     * read afterwards through localAudioLevel.
     */
    suspend fun startLocalAudioLevelObserver(intervalMs: Long? = null) {
        checkResult("startLocalAudioLevelObserver", suspendCoroutine {
            client.startLocalAudioLevelObserver(intervalMs, StartLocalAudioLevelObserverListener(it))
        })
    }

    /**
     * Has the same defaults as startLiveStream and returns the StreamId from the client's result,
     * which can then be passed to updateRecording and stopRecording.
     */
    suspend fun startRecording(
        streamingSettings: StreamingSettings? = null,
        streamId: StreamId? = null,
        forceNew: StreamingStartMode = StreamingStartMode.onlyIfNotAlreadyStreaming,
    ): StreamId {
        return checkResultWithData("startRecording", suspendCoroutine {
            client.startRecording(streamingSettings, streamId, forceNew, StartRecordingListener(it))
        })
    }

    /**
     * Like the local observer, a null interval is forwarded unchanged. Levels are read through
     * remoteParticipantsAudioLevel, keyed by ParticipantId.
     */
    suspend fun startRemoteParticipantsAudioLevelObserver(intervalMs: Long? = null) {
        checkResult("startRemoteParticipantsAudioLevelObserver", suspendCoroutine {
            client.startRemoteParticipantsAudioLevelObserver(intervalMs, StartRemoteParticipantsAudioLevelObserverListener(it))
        })
    }

    suspend fun startTranscription(properties: StartTranscriptionProperties) {
        checkResult("startTranscription", suspendCoroutine {
            client.startTranscription(properties, RequestResultResumer(it))
        })
    }

    /**
     * streamId defaults to null and is passed through unchanged, so choosing which stream to stop
     * when it is null is left to the client.
     */
    suspend fun stopLiveStream(streamId: StreamId? = null) {
        checkResult("stopLiveStream", suspendCoroutine {
            client.stopLiveStream(streamId, ResumeOnRequestResult(it))
        })
    }

    suspend fun stopLocalAudioLevelObserver() {
        checkResult("stopLocalAudioLevelObserver", suspendCoroutine {
            client.stopLocalAudioLevelObserver(RequestCompletionResumer(it))
        })
    }

    /**
     * Has the same null default for streamId as stopLiveStream. Failures are labelled
     * "stopRecording".
     */
    suspend fun stopRecording(streamId: StreamId? = null) {
        checkResult("stopRecording", suspendCoroutine {
            client.stopRecording(streamId, StopRecordingListener(it))
        })
    }

    suspend fun stopRemoteParticipantsAudioLevelObserver() {
        checkResult("stopRemoteParticipantsAudioLevelObserver", suspendCoroutine {
            client.stopRemoteParticipantsAudioLevelObserver(RequestContinuationListener(it))
        })
    }

    suspend fun stopTranscription() {
        checkResult("stopTranscription", suspendCoroutine {
            client.stopTranscription(StopTranscriptionListener(it))
        })
    }

    /**
     * Takes the same name and source types as addCustomAudioTrack, and the name is passed
     * unchanged to identify the track.
     */
    suspend fun updateCustomAudioTrack(name: CustomTrackName, source: CustomAudioSource) {
        checkResult("updateCustomAudioTrack", suspendCoroutine {
            client.updateCustomAudioTrack(name, source, UpdateCustomAudioTrackListener(it))
        })
    }

    suspend fun updateCustomVideoTrack(name: CustomTrackName, source: CustomVideoSource) {
        checkResult("updateCustomVideoTrack", suspendCoroutine {
            client.updateCustomVideoTrack(name, source, UpdateCustomVideoTrackListener(it))
        })
    }

    /**
     * The Update wrapper is passed to the client as built by the caller; this method does not
     * inspect or change it.
     */
    suspend fun updateInputs(inputSettings: Update<InputSettingsUpdate>) {
        checkResult("updateInputs", suspendCoroutine {
            client.updateInputs(inputSettings, UpdateInputsListener(it))
        })
    }

    /**
     * StreamingUpdateSettings is used here instead of the StreamingSettings taken by
     * startLiveStream, and the same null streamId default applies.
     */
    suspend fun updateLiveStream(
        streamingSettings: StreamingUpdateSettings,
        streamId: StreamId? = null,
    ) {
        checkResult("updateLiveStream", suspendCoroutine {
            client.updateLiveStream(streamingSettings, streamId, UpdateLiveStreamListener(it))
        })
    }

    suspend fun updatePublishing(publishSettings: Update<PublishingSettingsUpdate>) {
        checkResult("updatePublishing", suspendCoroutine {
            client.updatePublishing(publishSettings, UpdatePublishingListener(it))
        })
    }

    suspend fun updateRecording(
        streamingSettings: StreamingUpdateSettings,
        streamId: StreamId? = null,
    ) {
        checkResult("updateRecording", suspendCoroutine {
            client.updateRecording(streamingSettings, streamId, UpdateRecordingListener(it))
        })
    }

    /**
     * All updates in the map are sent in one client request, so one error fails the whole call.
     */
    suspend fun updateRemoteParticipants(
        updatesById: Map<ParticipantId, RemoteParticipantUpdate>,
    ) {
        checkResult("updateRemoteParticipants", suspendCoroutine {
            client.updateRemoteParticipants(updatesById, UpdateRemoteParticipantsListener(it))
        })
    }

    /**
     * Profiles are keyed by SubscriptionProfile. The current profile settings can be read back
     * through subscriptionProfiles().
     */
    suspend fun updateSubscriptionProfiles(
        subscriptionProfiles: Map<SubscriptionProfile, Update<MediaSubscriptionSettingsUpdate>>,
    ) {
        checkResult("updateSubscriptionProfiles", suspendCoroutine {
            client.updateSubscriptionProfiles(subscriptionProfiles, UpdateSubscriptionProfilesListener(it))
        })
    }

    /**
     * Both maps are required here. The two methods below each send only one of them, through
     * separate client calls.
     */
    suspend fun updateSubscriptions(
        forParticipants: Map<ParticipantId, Update<SubscriptionSettingsUpdate>>,
        forParticipantsWithProfiles: Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>,
    ) {
        checkResult("updateSubscriptions", suspendCoroutine {
            client.updateSubscriptions(forParticipants, forParticipantsWithProfiles, UpdateSubscriptionsListener(it))
        })
    }

    suspend fun updateSubscriptionsForParticipants(
        forParticipants: Map<ParticipantId, Update<SubscriptionSettingsUpdate>>,
    ) {
        // Failures are labelled "updateSubscriptions", the same as for the combined method above.
        checkResult("updateSubscriptions", suspendCoroutine {
            client.updateSubscriptionsForParticipants(forParticipants, UpdateSubscriptionsForParticipantsListener(it))
        })
    }

    suspend fun updateSubscriptionsForParticipantsWithProfiles(
        forParticipantsWithProfiles: Map<SubscriptionProfile, Update<SubscriptionSettingsUpdate>>,
    ) {
        // This variant also reports failures as "updateSubscriptions".
        checkResult("updateSubscriptions", suspendCoroutine {
            client.updateSubscriptionsForParticipantsWithProfiles(
                forParticipantsWithProfiles,
                UpdateSubscriptionsForParticipantsWithProfilesListener(it),
            )
        })
    }

    /**
     * Returns the client's map directly, with no wrapping or suspension.
     */
    fun subscriptionProfiles(): Map<SubscriptionProfile, MediaSubscriptionSettings> {
        return client.subscriptionProfiles()
    }

    /**
     * Keyed by ParticipantId, in the same shape as the forParticipants map used by
     * updateSubscriptions, but with full SubscriptionSettings values instead of updates.
     */
    fun subscriptions(): Map<ParticipantId, SubscriptionSettings> {
        return client.subscriptions()
    }
}
