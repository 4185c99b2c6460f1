// Stand-in for androidx.core:core-telecom (not on Maven Central): only the members this app calls.
package androidx.core.telecom

import android.os.ParcelUuid
import android.telecom.DisconnectCause
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Controls one registered call; lives as long as the call. */
interface CallControlScope : CoroutineScope {
    /** The call's id. */
    fun getCallId(): ParcelUuid

    /** Answers the call. */
    suspend fun answer(): CallControlResult

    /** Makes the call active. */
    suspend fun setActive(): CallControlResult

    /** Puts the call on hold. */
    suspend fun setInactive(): CallControlResult

    suspend fun disconnect(disconnectCause: DisconnectCause): CallControlResult

    suspend fun requestEndpointChange(endpoint: CallEndpointCompat): CallControlResult

    /** The endpoint audio is routed to now. */
    val currentCallEndpoint: Flow<CallEndpointCompat?>

    /** The endpoints the call can switch to. */
    val availableEndpoints: Flow<List<CallEndpointCompat>>

    /** Whether the microphone is muted. */
    val isMuted: Flow<Boolean>
}
