// Stand-in for the call client's native layer (the device-level media and signalling engine, not rebuilt):
// the native calls CallClient makes. The call clients of this process that join the same room URL see each
// other as participants; no media leaves the device.
@file:JvmName("NativeCallClient")

package co.torvavel

import co.torvavel.context.CallClientSharedContext
import co.torvavel.model.AudioDeviceType
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallJoinData
import co.torvavel.model.CallState
import co.torvavel.model.Info
import co.torvavel.model.Media
import co.torvavel.model.MediaDeviceInfo
import co.torvavel.model.MediaOffReason
import co.torvavel.model.MediaState
import co.torvavel.model.MediaStreamTrack
import co.torvavel.model.MeetingSession
import co.torvavel.model.MeetingToken
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantAudioInfo
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import co.torvavel.model.ParticipantVideoInfo
import co.torvavel.model.RequestError
import co.torvavel.model.RequestId
import co.torvavel.model.TrackSubscriptionState
import co.torvavel.model.customtrack.CustomTrackName
import co.torvavel.model.livestream.LiveStreamEndpoints
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.streaming.StreamingUpdateSettings
import co.torvavel.settings.AudioMediaTrackSettings
import co.torvavel.settings.AudioSendSettings
import co.torvavel.settings.CameraInputSettings
import co.torvavel.settings.CameraPublishingSettings
import co.torvavel.settings.ChannelConfig
import co.torvavel.settings.CodecName
import co.torvavel.settings.FacingMode
import co.torvavel.settings.InputSettings
import co.torvavel.settings.MicrophoneInputSettings
import co.torvavel.settings.MicrophonePublishingSettings
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.ScreenVideoInputSettings
import co.torvavel.settings.ScreenVideoPublishingSettings
import co.torvavel.settings.VideoEncodingSettings
import co.torvavel.settings.VideoMediaTrackSettings
import co.torvavel.settings.VideoSendSettings
import co.torvavel.settings.VideoSendSettingsMaxQuality
import java.util.Date
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** One native call client: its participant, its local media state and the room it is in. */
private class NativeClient(val handle: Long) {
    var delegate: CallClient? = null
    val participantId = ParticipantId(UUID.randomUUID())
    var roomUrl: String? = null
    var sessionId: String? = null
    var joinedAt: Date? = null
    var userName: String? = null
    var cameraEnabled = false
    var microphoneEnabled = false
    var cameraPublishing = true
    var microphonePublishing = true
    var facingMode = FacingMode.user
}

/** The process-wide registry of native clients and of the rooms they joined, keyed by room URL. */
private object NativeRooms {
    val lock = Any()
    var nextHandle = 1L
    val clients = HashMap<Long, NativeClient>()
    val rooms = HashMap<String, MutableList<NativeClient>>()
    val sessionIds = HashMap<String, String>()
}

private val nativeJson = Json {
    encodeDefaults = true
    ignoreUnknownKeys = true
}

private fun client(handle: Long): NativeClient =
    synchronized(NativeRooms.lock) { NativeRooms.clients[handle] }
        ?: throw IllegalStateException("No native call client for handle $handle")

private fun NativeClient.roomMembers(): List<NativeClient> = synchronized(NativeRooms.lock) {
    roomUrl?.let { NativeRooms.rooms[it]?.toList() } ?: emptyList()
}

private fun NativeClient.others(): List<NativeClient> = roomMembers().filter { it !== this }

private fun NativeClient.emit(action: String, fields: JsonObjectBuilder.() -> Unit = {}) {
    val event = buildJsonObject {
        put("action", action)
        fields()
    }
    delegate?.eventListener(event.toString())
}

private fun NativeClient.complete(requestId: RequestId, success: JsonElement = JsonNull) {
    emit("request-completed") {
        put("requestId", nativeJson.encodeToJsonElement(RequestId.serializer(), requestId))
        put("requestSuccess", success)
    }
}

private fun NativeClient.fail(requestId: RequestId, message: String) {
    emit("request-completed") {
        put("requestId", nativeJson.encodeToJsonElement(RequestId.serializer(), requestId))
        put("requestError", nativeJson.encodeToJsonElement(RequestError.serializer(), RequestError(message)))
    }
}

private fun trackInfoState(sending: Boolean): MediaState = if (sending) MediaState.playable else MediaState.off

private fun NativeClient.videoInfo(sending: Boolean, kind: String) = ParticipantVideoInfo(
    state = trackInfoState(sending),
    subscribed = TrackSubscriptionState.subscribed,
    track = if (sending) MediaStreamTrack("${participantId.uuid}-$kind") else null,
    offReasons = if (sending) null else setOf(MediaOffReason.user),
)

private fun NativeClient.audioInfo(sending: Boolean, kind: String) = ParticipantAudioInfo(
    state = trackInfoState(sending),
    subscribed = TrackSubscriptionState.subscribed,
    track = if (sending) MediaStreamTrack("${participantId.uuid}-$kind") else null,
    offReasons = if (sending) null else setOf(MediaOffReason.user),
)

/** This client's participant as seen by itself ([asLocal]) or by the others in its room. */
private fun NativeClient.participant(asLocal: Boolean): Participant {
    val camera = cameraEnabled && (asLocal || cameraPublishing)
    val microphone = microphoneEnabled && (asLocal || microphonePublishing)
    return Participant(
        id = participantId,
        info = Info(
            joinedAt = joinedAt,
            isLocal = asLocal,
            isOwner = false,
            userId = participantId.uuid.toString(),
            userName = userName,
        ),
        media = Media(
            camera = videoInfo(camera, "camera"),
            microphone = audioInfo(microphone, "microphone"),
            screenAudio = audioInfo(false, "screenAudio"),
            screenVideo = videoInfo(false, "screenVideo"),
            customAudio = emptyMap<CustomTrackName, ParticipantAudioInfo>(),
            customVideo = emptyMap<CustomTrackName, ParticipantVideoInfo>(),
        ),
    )
}

private fun NativeClient.inputs() = InputSettings(
    camera = CameraInputSettings(
        isEnabled = cameraEnabled,
        settings = VideoMediaTrackSettings(
            width = 1280,
            height = 720,
            frameRate = 30,
            facingMode = facingMode,
            torch = false,
            zoom = 1.0,
        ),
    ),
    microphone = MicrophoneInputSettings(isEnabled = microphoneEnabled, settings = AudioMediaTrackSettings()),
    customVideo = emptyMap(),
    customAudio = emptyMap(),
    screenVideo = ScreenVideoInputSettings(isEnabled = false),
)

private val videoSendSettings = VideoSendSettings(
    maxQuality = VideoSendSettingsMaxQuality.high,
    encodings = mapOf(
        VideoSendSettingsMaxQuality.low to VideoEncodingSettings(80_000, 10f, 4f),
        VideoSendSettingsMaxQuality.medium to VideoEncodingSettings(680_000, 30f, 1f),
        VideoSendSettingsMaxQuality.high to VideoEncodingSettings(2_500_000, 30f, 1f),
    ),
    preferredCodec = CodecName.VP8,
)

private fun NativeClient.publishing() = PublishingSettings(
    camera = CameraPublishingSettings(isPublishing = cameraPublishing, sendSettings = videoSendSettings),
    microphone = MicrophonePublishingSettings(
        isPublishing = microphonePublishing,
        sendSettings = AudioSendSettings(channelConfig = ChannelConfig.mono),
    ),
    customVideo = emptyMap(),
    customAudio = emptyMap(),
    screenVideo = ScreenVideoPublishingSettings(isPublishing = false, sendSettings = videoSendSettings),
)

/** Sends this client's participant to itself and to the others in its room. */
private fun NativeClient.announceParticipant() {
    emit("participant-updated") {
        put("participant", nativeJson.encodeToJsonElement(Participant.serializer(), participant(asLocal = true)))
    }
    val remote = nativeJson.encodeToJsonElement(Participant.serializer(), participant(asLocal = false))
    for (other in others()) {
        other.emit("participant-updated") { put("participant", remote) }
    }
}

private fun NativeClient.emitCounts() {
    emit("participant-counts-updated") {
        put("present", roomMembers().size)
        put("hidden", 0)
    }
}

private fun NativeClient.emitCallState(state: CallState, joined: Boolean) {
    emit("call-state-updated") {
        put("state", state.name)
        put("callConfiguration", if (joined) nativeJson.encodeToJsonElement(CallConfiguration.serializer(), CallConfiguration()) else JsonNull)
    }
}

/** The enabled state an update gives to one input or publishing entry, or null when it leaves it. */
private fun JsonElement?.stateOf(key: String): Boolean? = when (this) {
    null, is JsonNull -> null
    is JsonPrimitive -> booleanOrNull
    is JsonObject -> (this[key] as? JsonPrimitive)?.booleanOrNull
    else -> null
}

/** Applies an inputs update; returns whether anything changed. */
private fun NativeClient.applyInputs(update: JsonElement?): Boolean {
    val inputs = update as? JsonObject ?: return false
    val before = Triple(cameraEnabled, microphoneEnabled, facingMode)
    inputs["camera"].stateOf("isEnabled")?.let { cameraEnabled = it }
    inputs["microphone"].stateOf("isEnabled")?.let { microphoneEnabled = it }
    val cameraSettings = ((inputs["camera"] as? JsonObject)?.get("settings") as? JsonObject)
    (cameraSettings?.get("facingMode") as? JsonPrimitive)?.contentOrNull?.let { mode ->
        FacingMode.values().firstOrNull { it.name == mode }?.let { facingMode = it }
    }
    return before != Triple(cameraEnabled, microphoneEnabled, facingMode)
}

/** Applies a publishing update; returns whether anything changed. */
private fun NativeClient.applyPublishing(update: JsonElement?): Boolean {
    val publishing = update as? JsonObject ?: return false
    val before = cameraPublishing to microphonePublishing
    publishing["camera"].stateOf("isPublishing")?.let { cameraPublishing = it }
    publishing["microphone"].stateOf("isPublishing")?.let { microphonePublishing = it }
    return before != (cameraPublishing to microphonePublishing)
}

private fun NativeClient.emitInputs() {
    emit("inputs-updated") { put("inputs", nativeJson.encodeToJsonElement(InputSettings.serializer(), inputs())) }
}

private fun NativeClient.emitPublishing() {
    emit("publishing-updated") {
        put("publishing", nativeJson.encodeToJsonElement(PublishingSettings.serializer(), publishing()))
    }
}

/** Takes this client out of its room, telling the others; returns whether it was in one. */
private fun NativeClient.leaveRoom(): Boolean {
    val url = roomUrl ?: return false
    val leaving = nativeJson.encodeToJsonElement(Participant.serializer(), participant(asLocal = false))
    synchronized(NativeRooms.lock) {
        NativeRooms.rooms[url]?.let { members ->
            members.remove(this)
            if (members.isEmpty()) {
                NativeRooms.rooms.remove(url)
                NativeRooms.sessionIds.remove(url)
            }
        }
        roomUrl = null
        sessionId = null
        joinedAt = null
    }
    for (other in synchronized(NativeRooms.lock) { NativeRooms.rooms[url]?.toList() } ?: emptyList()) {
        other.emit("participant-left") {
            put("participant", leaving)
            put("leftReason", ParticipantLeftReason.leftCall.name)
        }
        other.emitCounts()
    }
    return true
}

fun new(): Long = synchronized(NativeRooms.lock) {
    val handle = NativeRooms.nextHandle++
    NativeRooms.clients[handle] = NativeClient(handle)
    handle
}

fun nativeSetDelegate(nativePointer: Long, delegate: CallClient) {
    client(nativePointer).delegate = delegate
}

fun nativeDestroy(nativePointer: Long) {
    val client = client(nativePointer)
    client.leaveRoom()
    client.delegate = null
    synchronized(NativeRooms.lock) { NativeRooms.clients.remove(nativePointer) }
}

fun nativeAvailableDevices(nativePointer: Long): String {
    client(nativePointer)
    val devices = CallClientSharedContext.getWebRTCDevicesManager()?.enumerateDevices() ?: emptyList()
    val audio = listOf(AudioDeviceType.SPEAKERPHONE, AudioDeviceType.EARPIECE).map {
        MediaDeviceInfo(deviceId = it.name, groupId = "", kind = "audio", label = it.name.lowercase())
    }
    val available = AvailableDevices(
        camera = devices.filter { it.kind == "videoinput" },
        microphone = devices.filter { it.kind == "audioinput" },
        speaker = devices.filter { it.kind == "audiooutput" },
        audio = audio,
    )
    return nativeJson.encodeToString(AvailableDevices.serializer(), available)
}

fun nativeTriggerOnDeviceChange(nativePointer: Long) {
    val client = client(nativePointer)
    client.emit("available-devices-updated") {
        put("availableDevices", nativeJson.parseToJsonElement(nativeAvailableDevices(nativePointer)))
    }
}

fun nativeInputs(nativePointer: Long): String =
    nativeJson.encodeToString(InputSettings.serializer(), client(nativePointer).inputs())

fun nativePublishing(nativePointer: Long): String =
    nativeJson.encodeToString(PublishingSettings.serializer(), client(nativePointer).publishing())

fun nativeParticipants(nativePointer: Long): String {
    val client = client(nativePointer)
    return buildJsonObject {
        put("local", nativeJson.encodeToJsonElement(Participant.serializer(), client.participant(asLocal = true)))
        for (other in client.others()) {
            put(other.participantId.uuid.toString(), nativeJson.encodeToJsonElement(Participant.serializer(), other.participant(asLocal = false)))
        }
    }.toString()
}

fun nativeSubscriptionProfiles(nativePointer: Long): String {
    client(nativePointer)
    return "{}"
}

fun nativeGetNetworkStats(nativePointer: Long): String? {
    client(nativePointer)
    return null
}

fun nativeJoin(nativePointer: Long, requestId: RequestId, url: String, meetingToken: MeetingToken?, clientSettingsJson: String?) {
    val client = client(nativePointer)
    if (client.roomUrl != null) {
        client.fail(requestId, "Already joined a call")
        return
    }
    client.emitCallState(CallState.joining, joined = false)

    val settings = clientSettingsJson?.let { nativeJson.parseToJsonElement(it) as? JsonObject }
    if (client.applyInputs(settings?.get("inputs"))) client.emitInputs()
    if (client.applyPublishing(settings?.get("publishing"))) client.emitPublishing()

    val others = synchronized(NativeRooms.lock) {
        val members = NativeRooms.rooms.getOrPut(url) { mutableListOf() }
        val present = members.toList()
        members.add(client)
        client.roomUrl = url
        client.joinedAt = Date()
        client.sessionId = NativeRooms.sessionIds.getOrPut(url) { UUID.randomUUID().toString() }
        present
    }
    client.emit("participant-updated") {
        put("participant", nativeJson.encodeToJsonElement(Participant.serializer(), client.participant(asLocal = true)))
    }
    client.emitCallState(CallState.joined, joined = true)
    client.complete(
        requestId,
        nativeJson.encodeToJsonElement(
            CallJoinData.serializer(),
            CallJoinData(MeetingSession(client.sessionId), CallConfiguration()),
        ),
    )

    val joined = nativeJson.encodeToJsonElement(Participant.serializer(), client.participant(asLocal = false))
    for (other in others) {
        client.emit("participant-joined") {
            put("participant", nativeJson.encodeToJsonElement(Participant.serializer(), other.participant(asLocal = false)))
        }
        other.emit("participant-joined") { put("participant", joined) }
        other.emitCounts()
    }
    client.emitCounts()
}

fun nativeLeave(nativePointer: Long, requestId: RequestId) {
    val client = client(nativePointer)
    if (client.roomUrl != null) {
        client.emitCallState(CallState.leaving, joined = false)
        client.leaveRoom()
        client.emitCallState(CallState.left, joined = false)
    }
    client.complete(requestId)
}

fun nativeCallConfigFor(nativePointer: Long, requestId: RequestId, url: String, token: MeetingToken?) {
    client(nativePointer).complete(requestId, nativeJson.encodeToJsonElement(CallConfiguration.serializer(), CallConfiguration()))
}

fun nativeUpdateInputs(nativePointer: Long, requestId: RequestId, inputSettingsJson: String) {
    val client = client(nativePointer)
    if (client.applyInputs(nativeJson.parseToJsonElement(inputSettingsJson))) {
        client.emitInputs()
        client.announceParticipant()
    }
    client.complete(requestId)
}

fun nativeUpdatePublishing(nativePointer: Long, requestId: RequestId, publishSettingsJson: String) {
    val client = client(nativePointer)
    if (client.applyPublishing(nativeJson.parseToJsonElement(publishSettingsJson))) {
        client.emitPublishing()
        client.announceParticipant()
    }
    client.complete(requestId)
}

fun nativeSetUserName(nativePointer: Long, requestId: RequestId, userName: String) {
    val client = client(nativePointer)
    if (client.userName != userName) {
        client.userName = userName
        client.announceParticipant()
    }
    client.complete(requestId)
}

fun nativeSendAppMessage(nativePointer: Long, requestId: RequestId, message: String, recipientId: ParticipantId?) {
    val client = client(nativePointer)
    if (client.roomUrl == null) {
        client.fail(requestId, "Not in a call")
        return
    }
    val data = runCatching { nativeJson.parseToJsonElement(message) }.getOrElse { JsonPrimitive(message) }
    for (other in client.others()) {
        if (recipientId == null || other.participantId == recipientId) {
            other.emit("app-message") {
                put("msgData", data)
                put("from", client.participantId.uuid.toString())
            }
        }
    }
    client.complete(requestId)
}

fun nativeEjectRemoteParticipants(nativePointer: Long, requestId: RequestId, idsJson: String) {
    val client = client(nativePointer)
    val ids = nativeJson.decodeFromString(ListSerializer(ParticipantId.serializer()), idsJson).toSet()
    for (other in client.others()) {
        if (other.participantId in ids) {
            other.emit("error") { put("message", "Ejected from the call") }
            other.emitCallState(CallState.leaving, joined = false)
            other.leaveRoom()
            other.emitCallState(CallState.left, joined = false)
        }
    }
    client.complete(requestId)
}

fun nativeUpdateRemoteParticipants(nativePointer: Long, requestId: RequestId, updatesJson: String) {
    client(nativePointer).complete(requestId)
}

fun nativeUpdatePermissions(nativePointer: Long, requestId: RequestId, updateJson: String) {
    client(nativePointer).complete(requestId)
}

fun nativeUpdateSubscriptions(nativePointer: Long, requestId: RequestId, byIdJson: String?, byProfileJson: String?) {
    client(nativePointer).complete(requestId)
}

fun nativeUpdateSubscriptionProfiles(nativePointer: Long, requestId: RequestId, subscriptionProfilesJson: String) {
    client(nativePointer).complete(requestId)
}

fun nativeSetIceConfig(nativePointer: Long, requestId: RequestId, iceConfigJson: String?) {
    client(nativePointer).complete(requestId)
}

fun nativeSetProxyUrl(nativePointer: Long, requestId: RequestId, proxyUrl: String?) {
    client(nativePointer).complete(requestId)
}

fun nativeStartLocalAudioLevelObserver(nativePointer: Long, requestId: RequestId, intervalMs: Long?) {
    client(nativePointer).complete(requestId)
}

fun nativeStopLocalAudioLevelObserver(nativePointer: Long, requestId: RequestId) {
    client(nativePointer).complete(requestId)
}

fun nativeStartRemoteParticipantsAudioLevelObserver(nativePointer: Long, requestId: RequestId, intervalMs: Long?) {
    client(nativePointer).complete(requestId)
}

fun nativeStopRemoteParticipantsAudioLevelObserver(nativePointer: Long, requestId: RequestId) {
    client(nativePointer).complete(requestId)
}

fun nativeAddCustomAudioTrack(nativePointer: Long, requestId: RequestId, name: CustomTrackName, trackPtr: Long) {
    client(nativePointer).complete(requestId)
}

fun nativeUpdateCustomAudioTrack(nativePointer: Long, requestId: RequestId, name: CustomTrackName, trackPtr: Long) {
    client(nativePointer).complete(requestId)
}

fun nativeRemoveCustomAudioTrack(nativePointer: Long, requestId: RequestId, name: CustomTrackName) {
    client(nativePointer).complete(requestId)
}

fun nativeAddCustomVideoTrack(nativePointer: Long, requestId: RequestId, name: CustomTrackName, trackPtr: Long) {
    client(nativePointer).complete(requestId)
}

fun nativeUpdateCustomVideoTrack(nativePointer: Long, requestId: RequestId, name: CustomTrackName, trackPtr: Long) {
    client(nativePointer).complete(requestId)
}

fun nativeRemoveCustomVideoTrack(nativePointer: Long, requestId: RequestId, name: CustomTrackName) {
    client(nativePointer).complete(requestId)
}

private const val NO_STREAMING = "Live streaming, recording and transcription are not available on this device"

fun nativeStartLiveStream(nativePointer: Long, requestId: RequestId, propertiesJson: String) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

fun nativeStopLiveStream(nativePointer: Long, requestId: RequestId, streamId: StreamId?) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

fun nativeUpdateLiveStream(nativePointer: Long, requestId: RequestId, streamingSettings: StreamingUpdateSettings, streamId: StreamId?) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

fun nativeAddLiveStreamingEndpoints(nativePointer: Long, requestId: RequestId, endpoints: LiveStreamEndpoints.Preconfigured, streamId: StreamId?) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

fun nativeRemoveLiveStreamingEndpoints(nativePointer: Long, requestId: RequestId, endpoints: LiveStreamEndpoints.Preconfigured, streamId: StreamId?) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

fun nativeStartRecording(nativePointer: Long, requestId: RequestId, propertiesJson: String) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

fun nativeStopRecording(nativePointer: Long, requestId: RequestId, streamId: StreamId?) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

fun nativeUpdateRecording(nativePointer: Long, requestId: RequestId, streamingSettingsJson: String, streamId: String?) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

fun nativeStartTranscription(nativePointer: Long, requestId: RequestId, propertiesJson: String) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

fun nativeStopTranscription(nativePointer: Long, requestId: RequestId) {
    client(nativePointer).fail(requestId, NO_STREAMING)
}

// The same native calls in the form the per-request action classes make them: request ids as
// numbers, track names, tokens, stream ids and participant ids as strings.

fun join(nativePointer: Long, requestId: Long, url: String, token: String?, clientSettingsJson: String?) =
    nativeJoin(nativePointer, RequestId(requestId), url, token?.let { MeetingToken(it) }, clientSettingsJson)

fun nativeLeave(nativePointer: Long, requestId: Long) = nativeLeave(nativePointer, RequestId(requestId))

fun nativeCallConfigFor(nativePointer: Long, requestId: Long, url: String, token: String?) =
    nativeCallConfigFor(nativePointer, RequestId(requestId), url, token?.let { MeetingToken(it) })

fun updateInputs(nativePointer: Long, requestId: Long, inputSettingsJson: String) =
    nativeUpdateInputs(nativePointer, RequestId(requestId), inputSettingsJson)

fun updatePublishing(nativePointer: Long, requestId: Long, publishSettingsJson: String) =
    nativeUpdatePublishing(nativePointer, RequestId(requestId), publishSettingsJson)

fun nativeSetUserName(nativePointer: Long, requestId: Long, userName: String) =
    nativeSetUserName(nativePointer, RequestId(requestId), userName)

fun nativeSendAppMessage(nativePointer: Long, requestId: Long, message: String, recipientId: String?) =
    nativeSendAppMessage(nativePointer, RequestId(requestId), message, recipientId?.let { ParticipantId(UUID.fromString(it)) })

fun nativeEjectRemoteParticipants(nativePointer: Long, requestId: Long, idsJson: String) =
    nativeEjectRemoteParticipants(nativePointer, RequestId(requestId), idsJson)

fun nativeUpdateRemoteParticipants(nativePointer: Long, requestId: Long, updatesJson: String) =
    nativeUpdateRemoteParticipants(nativePointer, RequestId(requestId), updatesJson)

fun nativeUpdatePermissions(nativePointer: Long, requestId: Long, updateJson: String) =
    nativeUpdatePermissions(nativePointer, RequestId(requestId), updateJson)

fun nativeUpdateSubscriptions(nativePointer: Long, requestId: Long, byIdJson: String?, byProfileJson: String?) =
    nativeUpdateSubscriptions(nativePointer, RequestId(requestId), byIdJson, byProfileJson)

fun nativeUpdateSubscriptionProfiles(nativePointer: Long, requestId: Long, subscriptionProfilesJson: String) =
    nativeUpdateSubscriptionProfiles(nativePointer, RequestId(requestId), subscriptionProfilesJson)

fun nativeSetIceConfig(nativePointer: Long, requestId: Long, iceConfigJson: String?) =
    nativeSetIceConfig(nativePointer, RequestId(requestId), iceConfigJson)

fun nativeSetProxyUrl(nativePointer: Long, requestId: Long, proxyUrl: String?) =
    nativeSetProxyUrl(nativePointer, RequestId(requestId), proxyUrl)

fun nativeStartLocalAudioLevelObserver(nativePointer: Long, requestId: Long, intervalMs: Long) =
    nativeStartLocalAudioLevelObserver(nativePointer, RequestId(requestId), intervalMs)

fun nativeStopLocalAudioLevelObserver(nativePointer: Long, requestId: Long) =
    nativeStopLocalAudioLevelObserver(nativePointer, RequestId(requestId))

fun nativeStartRemoteParticipantsAudioLevelObserver(nativePointer: Long, requestId: Long, intervalMs: Long) =
    nativeStartRemoteParticipantsAudioLevelObserver(nativePointer, RequestId(requestId), intervalMs)

fun nativeStopRemoteParticipantsAudioLevelObserver(nativePointer: Long, requestId: Long) =
    nativeStopRemoteParticipantsAudioLevelObserver(nativePointer, RequestId(requestId))

fun nativeAddCustomAudioTrack(nativePointer: Long, requestId: Long, name: String, trackPtr: Long) =
    nativeAddCustomAudioTrack(nativePointer, RequestId(requestId), CustomTrackName(name), trackPtr)

fun nativeUpdateCustomAudioTrack(nativePointer: Long, requestId: Long, name: String, trackPtr: Long) =
    nativeUpdateCustomAudioTrack(nativePointer, RequestId(requestId), CustomTrackName(name), trackPtr)

fun nativeRemoveCustomAudioTrack(nativePointer: Long, requestId: Long, name: String) =
    nativeRemoveCustomAudioTrack(nativePointer, RequestId(requestId), CustomTrackName(name))

fun nativeAddCustomVideoTrack(nativePointer: Long, requestId: Long, name: String, trackPtr: Long) =
    nativeAddCustomVideoTrack(nativePointer, RequestId(requestId), CustomTrackName(name), trackPtr)

fun nativeUpdateCustomVideoTrack(nativePointer: Long, requestId: Long, name: String, trackPtr: Long) =
    nativeUpdateCustomVideoTrack(nativePointer, RequestId(requestId), CustomTrackName(name), trackPtr)

fun nativeRemoveCustomVideoTrack(nativePointer: Long, requestId: Long, name: String) =
    nativeRemoveCustomVideoTrack(nativePointer, RequestId(requestId), CustomTrackName(name))

fun nativeStartLiveStream(nativePointer: Long, requestId: Long, propertiesJson: String) =
    nativeStartLiveStream(nativePointer, RequestId(requestId), propertiesJson)

fun nativeStopLiveStream(nativePointer: Long, requestId: Long, streamId: String?) =
    client(nativePointer).fail(RequestId(requestId), NO_STREAMING)

fun nativeUpdateLiveStream(nativePointer: Long, requestId: Long, streamingSettingsJson: String, streamId: String?) =
    client(nativePointer).fail(RequestId(requestId), NO_STREAMING)

fun nativeAddLiveStreamingEndpoints(nativePointer: Long, requestId: Long, endpointsJson: String, streamId: String?) =
    client(nativePointer).fail(RequestId(requestId), NO_STREAMING)

fun nativeRemoveLiveStreamingEndpoints(nativePointer: Long, requestId: Long, endpointsJson: String, streamId: String?) =
    client(nativePointer).fail(RequestId(requestId), NO_STREAMING)

fun nativeStartRecording(nativePointer: Long, requestId: Long, propertiesJson: String) =
    nativeStartRecording(nativePointer, RequestId(requestId), propertiesJson)

fun nativeStopRecording(nativePointer: Long, requestId: Long, streamId: String?) =
    client(nativePointer).fail(RequestId(requestId), NO_STREAMING)

fun nativeUpdateRecording(nativePointer: Long, requestId: Long, streamingSettingsJson: String, streamId: String?) =
    nativeUpdateRecording(nativePointer, RequestId(requestId), streamingSettingsJson, streamId)

fun nativeStartTranscription(nativePointer: Long, requestId: Long, propertiesJson: String) =
    nativeStartTranscription(nativePointer, RequestId(requestId), propertiesJson)

fun nativeStopTranscription(nativePointer: Long, requestId: Long) =
    nativeStopTranscription(nativePointer, RequestId(requestId))
