/*
 * Reacts to call client events for the outgoing call screen. Most callbacks only log; the call
 * leaving triggers a hangup, errors are forwarded through MossSdk.proxyHandle, and participant
 * updates drive the fragment's state. Each update compares the participant's userName with the
 * current user's pubkey and with the fragment's call records, marks matches joined, starts the
 * outgoing timer once for a remote participant and finally refreshes the layout. The fragment's
 * mediaState, selfCall, callerCall, calleeAdapter and loadJob are written here and shared with the
 * fragment.
 */
package com.belvivia.moss.call.group

import co.torvavel.CallClientListener
import co.torvavel.model.CallState
import co.torvavel.model.MediaState
import co.torvavel.model.NetworkStats
import co.torvavel.model.Participant
import co.torvavel.model.ParticipantCounts
import co.torvavel.model.ParticipantId
import co.torvavel.model.ParticipantLeftReason
import co.torvavel.settings.InputSettings
import co.torvavel.settings.PublishingSettings
import co.torvavel.settings.subscription.MediaSubscriptionSettings
import co.torvavel.settings.subscription.SubscriptionProfile
import co.torvavel.settings.subscription.SubscriptionSettings

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.util.L

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OutgoingCallListener(
    private val fragment: OutgoingCallFragment
) : CallClientListener {


    /**
     * These logging callbacks call super first so any default behavior of the interface still
     * runs.
     */
    override fun onActiveSpeakerChanged(participant: Participant?) {
        super.onActiveSpeakerChanged(participant)
        L.i("CallApp OutgoingCallFragment onActiveSpeakerChanged($participant)")
    }

    override fun onCallStateUpdated(state: CallState) {
        super.onCallStateUpdated(state)
        L.i("CallApp GroupCall OutgoingCallFragment onCallStateUpdated($state)")
        // Only the left state ends the screen; every other state is just logged.
        if (state == CallState.left) {
            fragment.hangup("OutgoingCallFragment onCallStateUpdated() state: $state")
        }
    }

    override fun onError(message: String) {
        super.onError(message)
        L.i("CallApp GroupCall OutgoingCallFragment onError($message)")
        // The run receiver is unused; the error goes to proxyHandle with the current user's
        // pubkey, or an empty string when there is no user, plus the base URL, and is dropped if
        // no handler is set.
        MossSdk.baseApp.run {
            MossSdk.proxyHandle?.invoke(
                UserManager.getCurrentUser()?.pubkey ?: "",
                MossSdk.baseUrl,
                message
            )
        }
    }

    override fun onInputsUpdated(inputSettings: InputSettings) {
        super.onInputsUpdated(inputSettings)
        L.i("CallApp OutgoingCallFragment onInputsUpdated($inputSettings)")
    }

    override fun onLocalAudioLevel(audioLevel: Float) {
        super.onLocalAudioLevel(audioLevel)
        L.i("CallApp OutgoingCallFragment onLocalAudioLevel($audioLevel)")
    }

    override fun onNetworkStatsUpdated(newNetworkStatistics: NetworkStats) {
        super.onNetworkStatsUpdated(newNetworkStatistics)
        L.i("CallApp OutgoingCallFragment onNetworkStatsUpdated($newNetworkStatistics)")
    }

    override fun onParticipantCountsUpdated(newParticipantCounts: ParticipantCounts) {
        super.onParticipantCountsUpdated(newParticipantCounts)
        L.i("CallApp OutgoingCallFragment onParticipantCountsUpdated($newParticipantCounts)")
    }

    override fun onParticipantJoined(participant: Participant) {
        super.onParticipantJoined(participant)
        L.i("CallApp OutgoingCallFragment onParticipantJoined($participant)")
    }

    override fun onParticipantLeft(participant: Participant, reason: ParticipantLeftReason) {
        super.onParticipantLeft(participant, reason)
        L.i("CallApp OutgoingCallFragment onParticipantLeft($participant, $reason)")
    }

    override fun onParticipantUpdated(participant: Participant) {
        super.onParticipantUpdated(participant)
        L.i("CallApp OutgoingCallFragment onParticipantUpdated($participant)")
        // Records the local user's media as a (microphoneOff, cameraOff) pair; a missing media or
        // track compares unequal to off, giving false.
        if (participant.info.userName == UserManager.getCurrentUser()?.pubkey) {
            val isMicrophoneOff =
                participant.media?.microphone?.state == MediaState.off
            val isCameraOff =
                participant.media?.camera?.state == MediaState.off
            fragment.mediaState = isMicrophoneOff to isCameraOff
        }
        L.i("CallApp OutgoingCallFragment onParticipantUpdated() pubkeys: ${fragment.pubkeys?.contentToString()}, caller?.dto?.pubkey: ${fragment.selfCall?.dto?.pubkey}, participant.info.userName: ${participant.info.userName}, callee?.dto?.pubkey: ${fragment.callerCall?.dto?.pubkey}")
        // A participant whose userName matches a call record's pubkey is attached to that record
        // and marked joined; selfCall and callerCall are checked separately, so one update can
        // mark both.
        if (fragment.selfCall?.dto?.pubkey == participant.info.userName) {
            fragment.selfCall?.participant = participant
            fragment.selfCall?.setCallState(CallState.joined)
        }
        if (fragment.callerCall?.dto?.pubkey == participant.info.userName) {
            fragment.callerCall?.participant = participant
            fragment.callerCall?.setCallState(CallState.joined)
        }
        // Callees listed in pubkeys get their adapter row updated; with no pubkeys array this step
        // is skipped.
        fragment.pubkeys?.let {
            if (it.contains(participant.info.userName)) {
                fragment.calleeAdapter?.updateParticipants(
                    participant.info.userName ?: "",
                    CallState.joined,
                    participant
                )
            }
        }

        // Only updates from participants other than the current user can start the timer.
        if (participant.info.userName != UserManager.getCurrentUser()?.pubkey) {
            val reason = "OutgoingCallFragment onParticipantUpdated() participant: $participant"
            // 只在第一次收到对方的更新时启动，之后不再重复启动
            if (fragment.loadJob == null) {
                // The timer runs on a fresh IO-dispatcher scope and receives the reason text built
                // from this update.
                fragment.loadJob = CoroutineScope(Dispatchers.IO).launch {
                    outgoingTimer(fragment, reason)
                }
            }
        }

        // The layout refreshes after every update, whether or not any record matched.
        fragment.updateCallLayout2()
    }

    override fun onPublishingUpdated(publishingSettings: PublishingSettings) {
        super.onPublishingUpdated(publishingSettings)
        L.i("CallApp OutgoingCallFragment onPublishingUpdated($publishingSettings)")
    }

    override fun onRemoteParticipantsAudioLevel(participantsAudioLevel: Map<ParticipantId, Float>) {
        super.onRemoteParticipantsAudioLevel(participantsAudioLevel)
        L.i("CallApp OutgoingCallFragment onRemoteParticipantsAudioLevel($participantsAudioLevel)")
    }

    override fun onSubscriptionProfilesUpdated(subscriptionProfiles: Map<SubscriptionProfile, MediaSubscriptionSettings>) {
        super.onSubscriptionProfilesUpdated(subscriptionProfiles)
        L.i("CallApp OutgoingCallFragment onSubscriptionProfilesUpdated($subscriptionProfiles)")
    }

    override fun onSubscriptionsUpdated(subscriptions: Map<ParticipantId, SubscriptionSettings>) {
        super.onSubscriptionsUpdated(subscriptions)
        L.i("CallApp OutgoingCallFragment onSubscriptionsUpdated($subscriptions)")
    }
}
