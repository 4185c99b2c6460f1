/*
 * Lists the call events a client can report: call state, participants, devices, network,
 * recording, live streaming, transcription, app messages and audio levels. Every method has an
 * empty default body, so an implementer overrides only the events it needs. Event classes such as
 * ParticipantUpdatedEvent deliver to a listener by calling one of these methods on it.
 */
package co.torvavel

import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallState
import co.torvavel.model.NetworkConnectionStatusUpdate
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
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

/** Receives the events of a [CallClient]; every method does nothing unless overridden. */
interface CallClientListener {
    /**
     * The speaker is nullable, so implementations must handle a null argument.
     */
    fun onActiveSpeakerChanged(activeSpeaker: Participant?) {}
    fun onAppMessage(message: String, from: ParticipantId) {}
    fun onAppMessageFromRestApi(message: String) {}
    fun onAvailableDevicesUpdated(availableDevices: AvailableDevices) {}
    fun onCallStateUpdated(state: CallState) {}
    fun onError(message: String) {}
    fun onInputsUpdated(inputSettings: InputSettings) {}
    /**
     * Live stream error, warning and stop carry only a StreamId, while the start event carries a
     * full LiveStreamStatus. A listener that needs the status when a stream stops must keep it
     * from the start event.
     */
    fun onLiveStreamError(streamId: StreamId, message: String) {}
    fun onLiveStreamStarted(status: LiveStreamStatus) {}
    fun onLiveStreamStopped(streamId: StreamId) {}
    fun onLiveStreamWarning(streamId: StreamId, message: String) {}
    fun onLocalAudioLevel(audioLevel: Float) {}
    fun onNetworkConnectionStatusUpdated(status: NetworkConnectionStatusUpdate) {}
    fun onNetworkStatsUpdated(newNetworkStatistics: NetworkStats) {}
    fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {}
    fun onParticipantJoined(participant: Participant) {}
    fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {}
    fun onParticipantUpdated(participant: Participant) {}
    fun onPublishingUpdated(publishingSettings: PublishingSettings) {}
    /**
     * Recording events follow the same split: only onRecordingStarted gets a RecordingStatus, and
     * the error and stop events identify the recording by StreamId alone.
     */
    fun onRecordingError(streamId: StreamId, message: String) {}
    fun onRecordingStarted(status: RecordingStatus) {}
    fun onRecordingStopped(streamId: StreamId) {}
    /**
     * Levels come as one map keyed by participant id, so a single call reports every remote
     * participant covered by that update.
     */
    fun onRemoteParticipantsAudioLevel(participantsAudioLevel: Map<ParticipantId, Float>) {}
    fun onSubscriptionProfilesUpdated(subscriptionProfiles: Map<SubscriptionProfile, MediaSubscriptionSettings>) {}
    fun onSubscriptionsUpdated(subscriptions: Map<ParticipantId, SubscriptionSettings>) {}
    fun onTranscriptionError(message: String) {}
    fun onTranscriptionMessage(data: TranscriptionMessageData) {}
    fun onTranscriptionStarted(status: TranscriptionStatus) {}
    /**
     * updatedBy is nullable, so a stop can arrive without any participant id.
     */
    fun onTranscriptionStopped(updatedBy: ParticipantId?, stoppedOnError: Boolean) {}
}
