/*
 * Models the life of one telecom call: Idle before any call, Registered while it is live, and
 * Unregistered after it ends with its cause. Registered also carries the Channel through which
 * CallAction commands are passed.
 */
package com.belvivia.moss.call.telecom

import android.os.ParcelUuid
import android.telecom.DisconnectCause
import androidx.core.telecom.CallAttributesCompat
import androidx.core.telecom.CallEndpointCompat
import kotlinx.coroutines.channels.Channel

sealed class TelecomCallState {
    object Idle : TelecomCallState()

    /**
     * Snapshot of a live call, with platform flags, audio endpoints and the app's room fields;
     * errorCode is null when no error is recorded.
     */
    data class Registered(
        val id: ParcelUuid,
        val callAttributes: CallAttributesCompat,
        val isActive: Boolean,
        val isOnHold: Boolean,
        val isMuted: Boolean,
        val errorCode: Int?,
        val currentCallEndpoint: CallEndpointCompat?,
        val availableCallEndpoints: List<CallEndpointCompat>,
        val actionSource: Channel<CallAction>,
        val pubkey: String,
        val dailyRoomId: String,
        val dailyRoomUrl: String,
        val callType: String,
    ) : TelecomCallState()

    /**
     * Keeps only the identity and the reason the call ended.
     */
    data class Unregistered(
        val id: ParcelUuid,
        val callAttributes: CallAttributesCompat,
        val disconnectCause: DisconnectCause,
    ) : TelecomCallState()

}
