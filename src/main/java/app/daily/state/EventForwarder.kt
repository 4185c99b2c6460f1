/*
 * Turns call-client callbacks into notifications on the call manager. Each override wraps a call
 * to the same-named method with the same arguments in a lambda and hands that lambda to
 * notifyListeners on the sink. The forwarder holds no state besides the sink, filters nothing and
 * changes no argument. Which receivers get an event, when, and in what order is decided by
 * notifyListeners. A new callback on the client interface needs one more override of this same
 * shape.
 */
package app.daily.state

import co.torvavel.CallClientListener
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallState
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
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionProfileSettings
import co.torvavel.settings.subscription.SubscriptionSettings

/**
 * Implements [CallClientListener] and passes every callback on to the provided state sink.
 */
internal class EventForwarder(
    private val stateSink: DailyCallManager
) : CallClientListener {
    /**
     * A null participant is passed on as null rather than dropped, so receivers must accept null.
     */
    override fun onActiveSpeakerChanged(participant: Participant?) {
        stateSink.notifyListeners { it.onActiveSpeakerChanged(participant) }
    }

    /**
     * The sender id travels with the message text, and nothing here reads or parses the text.
     */
    override fun onAppMessage(message: String, from: ParticipantId) {
        stateSink.notifyListeners { it.onAppMessage(message, from) }
    }

    override fun onAppMessageFromRestApi(message: String) {
        stateSink.notifyListeners { it.onAppMessageFromRestApi(message) }
    }

    /**
     * Device lists are not compared with earlier ones, so a repeated identical update is forwarded
     * again.
     */
    override fun onAvailableDevicesUpdated(availableDevices: AvailableDevices) {
        stateSink.notifyListeners { it.onAvailableDevicesUpdated(availableDevices) }
    }

    /**
     * No state transition is checked here, so every state the client reports reaches
     * notifyListeners, repeats included.
     */
    override fun onCallStateUpdated(state: CallState) {
        stateSink.notifyListeners { it.onCallStateUpdated(state) }
    }

    /**
     * Errors take the same path as every other event, with no logging or special handling here.
     */
    override fun onError(message: String) {
        stateSink.notifyListeners { it.onError(message) }
    }

    override fun onInputsUpdated(inputSettings: InputSettings) {
        stateSink.notifyListeners { it.onInputsUpdated(inputSettings) }
    }

    /**
     * The stream id is forwarded with the warning or error text so receivers can tell which stream
     * it concerns.
     */
    override fun onLiveStreamError(streamId: StreamId, message: String) {
        stateSink.notifyListeners { it.onLiveStreamError(streamId, message) }
    }

    override fun onLiveStreamStarted(status: LiveStreamStatus) {
        stateSink.notifyListeners { it.onLiveStreamStarted(status) }
    }

    override fun onLiveStreamStopped(streamId: StreamId) {
        stateSink.notifyListeners { it.onLiveStreamStopped(streamId) }
    }

    override fun onLiveStreamWarning(streamId: StreamId, message: String) {
        stateSink.notifyListeners { it.onLiveStreamWarning(streamId, message) }
    }

    /**
     * The level is forwarded as the same Float, with no rounding, clamping or rate limiting.
     */
    override fun onLocalAudioLevel(level: Float) {
        stateSink.notifyListeners { it.onLocalAudioLevel(level) }
    }

    override fun onNetworkStatsUpdated(newNetworkStatistics: NetworkStats) {
        stateSink.notifyListeners { it.onNetworkStatsUpdated(newNetworkStatistics) }
    }

    /**
     * Counts are forwarded as the single object the client supplies, not split into separate
     * values.
     */
    override fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {
        stateSink.notifyListeners { it.onParticipantCountsUpdated(newParticipantCounts) }
    }

    override fun onParticipantJoined(participant: Participant) {
        stateSink.notifyListeners { it.onParticipantJoined(participant) }
    }

    /**
     * Both the departing participant and the reason are forwarded, so receivers can tell leave
     * causes apart.
     */
    override fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {
        stateSink.notifyListeners { it.onParticipantLeft(participant, reason) }
    }

    override fun onParticipantUpdated(participant: Participant) {
        stateSink.notifyListeners { it.onParticipantUpdated(participant) }
    }

    /**
     * The publishing settings object is forwarded as received; no comparison is made with the
     * previous settings.
     */
    override fun onPublishingUpdated(publishingSettings: PublishingSettings) {
        stateSink.notifyListeners { it.onPublishingUpdated(publishingSettings) }
    }

    override fun onRecordingError(streamId: StreamId, message: String) {
        stateSink.notifyListeners { it.onRecordingError(streamId, message) }
    }

    override fun onRecordingStarted(status: RecordingStatus) {
        stateSink.notifyListeners { it.onRecordingStarted(status) }
    }

    override fun onRecordingStopped(streamId: StreamId) {
        stateSink.notifyListeners { it.onRecordingStopped(streamId) }
    }

    /**
     * The lambda captures the map reference rather than a copy, so receivers see the same map
     * object the client passed in.
     */
    override fun onRemoteParticipantsAudioLevel(
        participantsAudioLevel: Map<ParticipantId, Float>
    ) {
        stateSink.notifyListeners {
            it.onRemoteParticipantsAudioLevel(participantsAudioLevel)
        }
    }

    /**
     * As with the other maps here, the profile map reaches receivers as the same reference, keyed
     * by profile.
     */
    override fun onSubscriptionProfilesUpdated(
        subscriptionProfiles: Map<SubscriptionProfile, SubscriptionProfileSettings>
    ) {
        stateSink.notifyListeners {
            it.onSubscriptionProfilesUpdated(subscriptionProfiles)
        }
    }

    /**
     * Subscriptions are keyed by participant id, and the map is forwarded by reference, unchanged.
     */
    override fun onSubscriptionsUpdated(
        subscriptions: Map<ParticipantId, SubscriptionSettings>
    ) {
        stateSink.notifyListeners {
            it.onSubscriptionsUpdated(subscriptions)
        }
    }

    override fun onTranscriptionError(message: String) {
        stateSink.notifyListeners { it.onTranscriptionError(message) }
    }

    /**
     * Transcription data is forwarded whole; no text is extracted or filtered here.
     */
    override fun onTranscriptionMessage(data: TranscriptionMessageData) {
        stateSink.notifyListeners { it.onTranscriptionMessage(data) }
    }

    override fun onTranscriptionStarted(status: TranscriptionStatus) {
        stateSink.notifyListeners { it.onTranscriptionStarted(status) }
    }

    /**
     * A null participant id reaches receivers unchanged, together with the enabled flag.
     */
    override fun onTranscriptionStopped(id: ParticipantId?, enabled: Boolean) {
        stateSink.notifyListeners { it.onTranscriptionStopped(id, enabled) }
    }
}
