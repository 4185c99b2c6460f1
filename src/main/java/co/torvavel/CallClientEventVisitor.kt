/*
 * Turns native call events into updates of the client's cached getter state and into listener
 * notifications. Events that carry state (active speaker, devices, call state, inputs, audio
 * levels, network stats, counts, participants, publishing, subscriptions) first update
 * client.getterState.data inside a block synchronized on getterState. Each then builds a small
 * action object and passes it to client.invokeCallbackOnListeners after the lock is released.
 * Errors and live stream, recording and transcription events skip the cache and only notify.
 * Request completions are posted through postToUserThread and handed to the client's
 * requestManager with their request id.
 */
package co.torvavel

import co.torvavel.event.DailyEventVisitor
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
import co.torvavel.model.RequestResultWithData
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
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import java.util.Collections
import java.util.UUID

/**
 * Required implementation for interacting with the Daily event system using method visitors.
 */
internal class CallClientEventVisitor(val client: CallClient) : DailyEventVisitor {
    /**
     * A null peer is stored and forwarded as is; neither step checks it.
     */
    override fun onActiveSpeakerChanged(peer: Participant?) {
        val getterState = client.getterState

        // The cache is updated before listeners are notified, and listeners are invoked outside
        // the lock, so callback code never runs while this method holds getterState.
        synchronized(getterState) {
            getterState.data.onActiveSpeakerChanged(peer)
        }
        client.invokeCallbackOnListeners(NotifyActiveSpeakerChangedAction(peer))
    }

    override fun onAppMessage(data: JsonElement?, peer: String) {
        // The nullable serializer lets a null payload encode as the JSON text null, so listeners
        // always receive a string, never a Kotlin null.
        val inputData = client.json.encodeToString(JsonElement.serializer().nullable, data)
        // The sender "api" is treated as a REST API message. Any other sender must parse as a
        // UUID; otherwise UUID.fromString throws IllegalArgumentException and no listener is told.
        if (peer == "api") {
            client.invokeCallbackOnListeners(NotifyAppMessageFromRestApiAction(inputData))
        } else {
            val id = ParticipantId(UUID.fromString(peer))
            client.invokeCallbackOnListeners(NotifyAppMessageAction(inputData, id))
        }
    }

    override fun onAvailableDevicesUpdated(availableDevices: AvailableDevices) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onAvailableDevicesUpdated(availableDevices)
        }
        client.invokeCallbackOnListeners(NotifyAvailableDevicesUpdatedAction(availableDevices))
    }

    /**
     * The configuration may be null and is stored alongside the state; listeners receive only the
     * state.
     */
    override fun onCallStateUpdated(state: CallState, callConfiguration: CallConfiguration?) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onCallStateUpdated(state, callConfiguration)
        }

        val callStateAction = CallStateNotifier(state)
        client.invokeCallbackOnListeners(callStateAction)
    }

    /**
     * Errors, like the live stream, recording and transcription events below, leave getterState
     * untouched and only notify listeners.
     */
    override fun onError(message: String) {
        client.invokeCallbackOnListeners(ErrorNotifier(message))
    }

    override fun onInputsUpdated(inputSettings: InputSettings) {
        val getterState = client.getterState

        synchronized(getterState) {
            val data = getterState.data

            // True only on an enabled-to-disabled change. Cached enabled with new settings
            // disabled disposes the screen video source; enabled to enabled, or disabled to
            // anything, leaves it alone. The check reads the old cached value, so it must stay
            // before data.onInputsUpdated overwrites it.
            val shouldDisposeInternal =
                data.inputs.screenVideo.isEnabled && !inputSettings.screenVideo.isEnabled
            if (shouldDisposeInternal) {
                StaticCallClient.disposeScreenVideoSource()
            }

            data.onInputsUpdated(inputSettings)
        }
        client.invokeCallbackOnListeners(InputsNotifier(inputSettings))
    }

    override fun onLiveStreamError(id: StreamId, errorMsg: String) {
        client.invokeCallbackOnListeners(LiveStreamErrorNotifier(id, errorMsg))
    }

    override fun onLiveStreamStarted(status: LiveStreamStatus) {
        client.invokeCallbackOnListeners(LiveStreamStartedNotifier(status))
    }

    override fun onLiveStreamStopped(id: StreamId) {
        client.invokeCallbackOnListeners(LiveStreamStoppedNotifier(id))
    }

    override fun onLiveStreamWarning(id: StreamId, message: String) {
        client.invokeCallbackOnListeners(LiveStreamWarningNotifier(id, message))
    }

    override fun onLocalAudioLevel(audioLevel: Float) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onLocalAudioLevel(audioLevel)
        }
        client.invokeCallbackOnListeners(LocalAudioLevelNotifier(audioLevel))
    }

    override fun onNetworkConnectionStatusUpdated(status: NetworkConnectionStatusUpdate) {
        client.invokeCallbackOnListeners(NetworkConnectionStatusNotifier(status))
    }

    override fun onNetworkStatsUpdated(networkStats: NetworkStats) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onNetworkStatsUpdated(networkStats)
        }
        client.invokeCallbackOnListeners(NetworkStatsNotifier(networkStats))
    }

    override fun onParticipantCountsUpdated(participantCounts: ParticipantCounts) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onParticipantCountsUpdated(participantCounts)
        }
        client.invokeCallbackOnListeners(ParticipantCountsUpdate(participantCounts))
    }

    override fun onParticipantJoined(participant: Participant) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onParticipantJoined(participant)
        }
        client.invokeCallbackOnListeners(ParticipantJoinedCallback(participant))
    }

    /**
     * The leave reason goes only to listeners; the cache receives just the participant.
     */
    override fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onParticipantLeft(participant)
        }
        client.invokeCallbackOnListeners(ParticipantLeftCallback(participant, reason))
    }

    override fun onParticipantUpdated(participant: Participant) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onParticipantUpdated(participant)
        }
        client.invokeCallbackOnListeners(ParticipantUpdatedEvent(participant))
    }

    override fun onPublishingUpdated(publishing: PublishingSettings) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onPublishingUpdated(publishing)
        }
        client.invokeCallbackOnListeners(PublishingUpdatedEvent(publishing))
    }

    override fun onRecordingError(id: StreamId, msg: String) {
        client.invokeCallbackOnListeners(RecordingErrorEvent(id, msg))
    }

    override fun onRecordingStarted(recordingStatus: RecordingStatus) {
        client.invokeCallbackOnListeners(RecordingStartedEvent(recordingStatus))
    }

    override fun onRecordingStopped(id: StreamId) {
        client.invokeCallbackOnListeners(RecordingStoppedEvent(id))
    }

    override fun onRemoteParticipantsAudioLevel(audioLevels: Map<ParticipantId, Float>) {
        // One read-only view is shared by the cache and the listeners, so neither can modify the
        // map through it. It is a view, not a copy, so later changes to audioLevels by its owner
        // would still show through.
        val unmodifiableMap = Collections.unmodifiableMap(audioLevels)

        synchronized(client.getterState) {
            val data = client.getterState.data
            data.onRemoteParticipantsAudioLevel(unmodifiableMap)
        }
        client.invokeCallbackOnListeners(RemoteAudioLevelsEvent(unmodifiableMap))
    }

    override fun onRequestCompleted(requestId : RequestId, requestError : RequestError?, response : JsonElement?) {
        // Request results skip getterState and the listener list; delivery is wrapped in a lambda
        // passed to postToUserThread.
        client.postToUserThread { deliverRequestResult(client, requestId, requestError, response) }
    }

    override fun onSubscriptionProfilesUpdated(profileSettings: Map<SubscriptionProfile, MediaSubscriptionSettings>) {
        val getterState = client.getterState

        // The profile map is stored and forwarded as received, without the read-only wrapping used
        // for remote audio levels.
        synchronized(getterState) {
            getterState.data.onSubscriptionProfilesUpdated(profileSettings)
        }
        client.invokeCallbackOnListeners(SubscriptionProfilesUpdatedEvent(profileSettings))
    }

    override fun onSubscriptionsUpdated(subscriptions: Map<ParticipantId, SubscriptionSettings>) {
        val getterState = client.getterState

        synchronized(getterState) {
            getterState.data.onSubscriptionsUpdated(subscriptions)
        }
        client.invokeCallbackOnListeners(SubscriptionsUpdatedEvent(subscriptions))
    }

    override fun onTranscriptionError(message: String) {
        client.invokeCallbackOnListeners(TranscriptionErrorEvent(message))
    }

    override fun onTranscriptionMessage(transcriptionText: TranscriptionMessageData) {
        client.invokeCallbackOnListeners(TranscriptionMessageAction(transcriptionText))
    }

    override fun onTranscriptionStarted(status: TranscriptionStatus) {
        client.invokeCallbackOnListeners(TranscriptionStartedAction(status))
    }

    /**
     * statusUpdatedBy may be null and is passed through unchanged, together with the error flag.
     */
    override fun onTranscriptionStopped(statusUpdatedBy: ParticipantId?, stoppedOnError: Boolean) {
        client.invokeCallbackOnListeners(TranscriptionStoppedAction(statusUpdatedBy, stoppedOnError))
    }

    companion object {
        /**
         * Error and response are both nullable and are packed unchanged into one
         * RequestResultWithData, which requestManager receives with the request id. Because it
         * sits in the companion, it needs only the client, not a visitor instance.
         */
        fun deliverRequestResult(client : CallClient, requestId : RequestId,
                                 requestError : RequestError?, requestSuccess : JsonElement?) {
            client.requestManager.onCallbackReceived(requestId,
                RequestResultWithData(requestError, requestSuccess))
        }
    }
}
