/*
 * Closed set of call commands, each parcelable through @Parcelize so it can be put into Intents or
 * Bundles; data variants carry the argument their command needs.
 */
package com.belvivia.moss.call.telecom

import android.os.ParcelUuid
import android.os.Parcelable
import android.telecom.DisconnectCause
import kotlinx.parcelize.Parcelize

sealed interface CallAction : Parcelable {

    @Parcelize
    object Accept : CallAction

    @Parcelize
    data class Disconnect(
        val cause: DisconnectCause,
    ) : CallAction

    @Parcelize
    object Hold : CallAction

    @Parcelize
    data class ToggleMute(val isMute: Boolean) : CallAction

    @Parcelize
    data class SwitchAudioEndpoint(val endpointId: ParcelUuid) : CallAction

    @Parcelize
    data class TransferCall(val endpointId: ParcelUuid) : CallAction


}
