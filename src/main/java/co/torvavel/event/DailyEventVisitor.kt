package co.torvavel.event

import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallState
import co.torvavel.model.NetworkConnectionStatusUpdate
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import co.torvavel.model.RequestError
import co.torvavel.model.RequestId
import co.torvavel.model.livestream.LiveStreamStatus
import co.torvavel.model.recording.RecordingStatus
import co.torvavel.model.streaming.StreamId
import co.torvavel.model.transcription.TranscriptionMessageData
import co.torvavel.model.transcription.TranscriptionStatus
import co.torvavel.settings.InputSettings
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings

import kotlinx.serialization.json.JsonElement

/**
 * One callback per event type, each named after the DailyEventBase subclass of the same name
 * registered in the event serializer. Adding an event type means adding a subclass, registering it
 * there, and declaring a matching method here, since every implementation must then override it.
 * Nullable parameters may arrive as null. In onRequestCompleted, requestError and requestSuccess
 * are separate nullable values, so an implementation should not assume either one is set. In
 * onCallStateUpdated, callConfiguration may be absent. The audio level and subscription callbacks
 * receive whole maps keyed by participant or profile rather than single entries, so an empty map
 * is a possible value.
 */
interface DailyEventVisitor {
    /**
     * The active speaker on the call has changed.
     *
     * @param participant The participant that is the active speaker.
     */
    fun onActiveSpeakerChanged(participant: Participant?)

    /**
     * An app message was received.
     *
     * @param msgData Message payload sent by the message source.
     * @param from The ID of the participant that sent the message.
     */
    fun onAppMessage(msgData: JsonElement?, from: String)

    /**
     * Available devices have been updated.
     *
     * @param availableDevices Object containing all devices the call can use.
     */
    fun onAvailableDevicesUpdated(availableDevices: AvailableDevices)

    /**
     * Call state or configuration updated.
     *
     * @param state The new call state.
     * @param callConfiguration Object specifying chosen call configuration options.
     */
    fun onCallStateUpdated(state: CallState, callConfiguration: CallConfiguration?)

    /**
     * An error has occurred.
     *
     * @param message A human-readable error message.
     */
    fun onError(message: String)

    /**
     * Input settings for camera and microphone updated.
     *
     * @param inputSettings The updated input settings.
     */
    fun onInputsUpdated(inputSettings: InputSettings)

    /**
     * The Live Stream process has returned an error.
     *
     * @param streamId Id of the stream that errored.
     * @param error A human readable error message.
     */
    fun onLiveStreamError(streamId: StreamId, error: String)

    /**
     * A Live Stream session has started.
     *
     * @param status A [LiveStreamStatus] object.
     */
    fun onLiveStreamStarted(status: LiveStreamStatus)

    /**
     * A Live Stream session has stopped.
     *
     * @param streamId Id of the stream that stopped.
     */
    fun onLiveStreamStopped(streamId: StreamId)

    /**
     * The Live Stream process has returned a warning message.
     *
     * @param streamId Id of the stream that warned.
     * @param msg A human readable warning message.
     */
    fun onLiveStreamWarning(streamId: StreamId, msg: String)

    /**
     * The strength of the local participant's audio input.
     */
    fun onLocalAudioLevel(audioLevel: Float)

    /**
     * Updates as the call's network connection status changes.
     *
     * @param status The new network connection status.
     */
    fun onNetworkConnectionStatusUpdated(status: NetworkConnectionStatusUpdate)

    /**
     * Network statistics updated.
     */
    fun onNetworkStatsUpdated(newNetworkStats: NetworkStats)

    /**
     * A participant count has changed.
     *
     * @param newParticipantCounts The new count of participants.
     */
    fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts)

    /**
     * A participant has joined the call.
     *
     * @param participant Object describing the participant that joined.
     */
    fun onParticipantJoined(participant: Participant)

    /**
     * A participant has left the call.
     *
     * @param participant Object describing the participant that left.
     * @param reason Reason this participant was removed from the call.
     */
    fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason)

    /**
     * A participant has been updated.
     *
     * @param participant Object describing the participant that has changed.
     */
    fun onParticipantUpdated(participant: Participant)

    /**
     * Media publishing has been set or updated for this participant.
     *
     * @param publishingSettings The updated publishing settings.
     */
    fun onPublishingUpdated(publishingSettings: PublishingSettings)

    /**
     * There was a recording error.
     *
     * @param streamId ID of the stream that errored.
     * @param error A human-readable error message.
     */
    fun onRecordingError(streamId: StreamId, error: String)

    /**
     * A recording session has started.
     *
     * @param status An object of type [RecordingStatus] containing updated information about the state.
     */
    fun onRecordingStarted(status: RecordingStatus)

    /**
     * A recording has ended.
     *
     * @param streamId ID of the stream that stopped.
     */
    fun onRecordingStopped(streamId: StreamId)

    /**
     * Audio levels of the remote participants.
     *
     * @param participantsAudioLevel Map [ParticipantId] to [Float]
     */
    fun onRemoteParticipantsAudioLevel(participantsAudioLevel: Map<ParticipantId, Float>)

    /**
     * A request has completed, with either an error or a result.
     */
    fun onRequestCompleted(requestId: RequestId, requestError: RequestError?, requestSuccess: JsonElement?)

    /**
     * An update to the subscription profiles.
     *
     * @param subscriptionProfileSettings Map<[SubscriptionProfile], [MediaSubscriptionSettings]>
     */
    fun onSubscriptionProfilesUpdated(subscriptionProfileSettings: Map<SubscriptionProfile, MediaSubscriptionSettings>)

    /**
     * An update to the participants' subscription states.
     *
     * @param subscriptionSettings Map<[ParticipantId], [SubscriptionSettings]>
     */
    fun onSubscriptionsUpdated(subscriptionSettings: Map<ParticipantId, SubscriptionSettings>)

    /**
     * There was a transcription error.
     *
     * @param message A human-readable error message.
     */
    fun onTranscriptionError(message: String)

    /**
     * Transcription data message received.
     *
     * @param message The data.
     */
    fun onTranscriptionMessage(message: TranscriptionMessageData)

    /**
     * A Transcription session has started.
     *
     * @param status [TranscriptionStatus] object describing the Transcription.
     */
    fun onTranscriptionStarted(status: TranscriptionStatus)

    /**
     * A Transcription session has stopped.
     *
     * @param updatedBy Participant that stopped the Transcription.
     * @param stoppedByError Whether the cause was an error.
     */
    fun onTranscriptionStopped(updatedBy: ParticipantId?, stoppedByError: Boolean)
}
