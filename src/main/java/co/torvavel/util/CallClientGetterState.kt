/*
 * Caches a call client's state as it is reported through event listeners. The constructor seeds
 * inputs, publishing, devices, participants, subscription profiles and network stats from the
 * client's native getters. After that, each on-method overwrites one field with the value its
 * event carries, replacing it rather than merging. Participants live in a map keyed by ID next to
 * a separate local participant reference, and the join, update and leave handlers keep the two in
 * step, even when the local ID changes. participants() hands out a snapshot of that map.
 */
package co.torvavel.util

import android.util.Log
import co.torvavel.CallClient
import co.torvavel.model.AvailableDevices
import co.torvavel.model.CallConfiguration
import co.torvavel.model.CallState
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.Participants
import co.torvavel.settings.InputSettings
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings

/**
 * CallClientGetterState is a helper class to track listener state.
 *
 * It is used to maintain our observed call state.
 * It is initialized when attached to a CallClient,
 * then maintains state as event listeners are called.
 */
internal class CallClientGetterState(callClient: CallClient) {
    // Call state
    var localAudioLevel: Float = 0f
    /**
     * Null until a joined state arrives, and reset to null on leaving.
     */
    var callConfiguration: CallConfiguration? = null
    var callState: CallState = CallState.initialized
    var networkStats: NetworkStats?
    var participantCounts: ParticipantCounts
    /**
     * Keyed by participant ID; the local participant is stored here as well as in
     * localParticipant.
     */
    private val participantMap: HashMap<ParticipantId, Participant> = HashMap()
    /**
     * Kept separately so that a local ID change can find and remove the entry stored under the old
     * ID.
     */
    private var localParticipant: Participant
    var activeSpeaker: Participant? = null
    /**
     * Replaced wholesale by each remote audio level event, so IDs missing from the latest map drop
     * out.
     */
    var participantsAudioLevel: Map<ParticipantId, Float> = emptyMap()

    // Device and audio
    var inputs: InputSettings
    var publishing: PublishingSettings
    /**
     * Not queried at construction, so it stays empty until the first subscriptions update.
     */
    var subscriptions: Map<ParticipantId, SubscriptionSettings> = emptyMap()
    var subscriptionProfiles: Map<SubscriptionProfile, MediaSubscriptionSettings>
    var availableDevices: AvailableDevices

    init {
        // Retrieve initial state from CallClient
        this.inputs = callClient.inputsNative()
        this.publishing = callClient.publishingNative()
        this.availableDevices = callClient.availableDevicesNative()
        val participants = callClient.participantsNative()
        this.participantMap.putAll(participants.all)
        this.localParticipant = participants.local
        this.subscriptionProfiles = callClient.subscriptionProfilesNative()
        // Counts are not fetched from the client; they start at zero until
        // onParticipantCountsUpdated runs.
        this.participantCounts = ParticipantCounts(0, 0)
        this.networkStats = callClient.getNetworkStatsNative()
    }

    fun onActiveSpeakerChanged(newActiveSpeaker: Participant?) {
        this.activeSpeaker = newActiveSpeaker
    }

    fun onAvailableDevicesUpdated(newAvailableDevices: AvailableDevices) {
        this.availableDevices = newAvailableDevices
    }

    fun onCallStateUpdated(newCallState: CallState, callConfiguration: CallConfiguration?) {
        this.callState = newCallState

        // States other than joined and left only update callState, leaving callConfiguration and
        // the participant map as they were.
        when (newCallState) {
            CallState.joined -> {
                this.callConfiguration = callConfiguration
            }

            CallState.left -> {
                // Reset participants to initial state on leaving call.
                this.participantMap.clear()
                // The local participant is put back so that participants() still holds it after
                // leaving.
                this.participantMap[this.localParticipant.id] = this.localParticipant
                this.callConfiguration = null
            }

            else -> {}
        }
    }

    fun onInputsUpdated(newInputs: InputSettings) {
        this.inputs = newInputs
    }

    fun onLocalAudioLevel(newLocalAudioLevel: Float) {
        this.localAudioLevel = newLocalAudioLevel;
    }

    fun onNetworkStatsUpdated(newNetworkStats: NetworkStats) {
        this.networkStats = newNetworkStats
    }

    fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {
        this.participantCounts = newParticipantCounts
    }

    fun onParticipantJoined(participant: Participant) {
        // For example, with the local participant stored under A and an event for a local
        // participant B, A is removed and B inserted, leaving one local entry instead of two.
        if (participant.info?.isLocal == true && participant.id != this.localParticipant.id) {
            // The local participant's ID has changed; replace the entry stored under the old ID.
            Log.i(tag, "onParticipantJoined: Local participant ID changed to ${participant.id}")
            this.participantMap.remove(this.localParticipant.id)
            this.participantMap[participant.id] = participant
        } else if (this.participantMap.put(participant.id, participant) != null) {
            // A repeated join replaces the stored entry either way, but only a non-local duplicate
            // is logged as an error.
            if (participant.info?.isLocal != true) {
                // The participant was already known; its entry has been replaced
                // with the new participant info.
                Log.e(tag, "Got onParticipantJoined for existing participant ${participant.id}")
            }
        }

        // This runs after the ID check above, because that check has to read the old local ID
        // before it is overwritten.
        if (participant.info?.isLocal == true) {
            this.localParticipant = participant
        }
    }

    fun onParticipantLeft(participant: Participant) {
        // Only the map entry is removed; the localParticipant field is left unchanged even if the
        // IDs match.
        if (this.participantMap.remove(participant.id) == null) {
            // This should never happen.
            Log.e(tag, "Got onParticipantLeft for non-existent participant ${participant.id}")
        }
    }

    fun onParticipantUpdated(participant: Participant) {
        if (participant.info?.isLocal == true && participant.id != this.localParticipant.id) {
            // The local participant's ID has changed; replace the entry stored under the old ID.
            Log.i(tag, "onParticipantUpdated: Local participant ID changed to ${participant.id}")
            this.participantMap.remove(this.localParticipant.id)
            this.participantMap[participant.id] = participant
        } else {
            // put inserts the participant even when it was unknown, so an update for an unseen ID
            // still adds it; the error log is the only sign.
            val replacedParticipant = this.participantMap.put(participant.id, participant)
            if (replacedParticipant == null) {
                Log.e(tag, "Got onParticipantUpdated for non-existent participant ${participant.id}")
            }
        }

        if (participant.info?.isLocal == true) {
            this.localParticipant = participant
        }
    }

    fun onPublishingUpdated(newPublishing: PublishingSettings) {
        this.publishing = newPublishing
    }

    fun onRemoteParticipantsAudioLevel(newParticipantsAudioLevel: Map<ParticipantId, Float>) {
        this.participantsAudioLevel = newParticipantsAudioLevel
    }

    fun onSubscriptionProfilesUpdated(newSubscriptionProfiles: Map<SubscriptionProfile, MediaSubscriptionSettings>) {
        this.subscriptionProfiles = newSubscriptionProfiles
    }

    fun onSubscriptionsUpdated(newSubscriptions: Map<ParticipantId, SubscriptionSettings>) {
        this.subscriptions = newSubscriptions
    }

    /**
     * The map is copied into a new HashMap, so later events do not change the returned collection,
     * though the Participant objects are shared.
     */
    fun participants(): Participants =
        Participants(this.localParticipant, HashMap(this.participantMap))

    private companion object {
        private const val tag = "CallClientGetterState"
    }
}
