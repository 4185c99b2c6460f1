// Stand-in for androidx.core:core-telecom (not on Maven Central): only the members this app calls.
package androidx.core.telecom

import android.os.ParcelUuid
import android.telecom.DisconnectCause
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Controls one registered call; lives as long as the call. */
interface CallControlScope : CoroutineScope {
    /** The call's id. */
    fun c0(): ParcelUuid

    /** Answers the call. */
    suspend fun B0(): CallControlResult

    /** Makes the call active. */
    suspend fun o0(): CallControlResult

    /** Puts the call on hold. */
    suspend fun setInactive(): CallControlResult

    suspend fun disconnect(disconnectCause: DisconnectCause): CallControlResult

    suspend fun requestEndpointChange(endpoint: CallEndpointCompat): CallControlResult

    /** The endpoint audio is routed to now. */
    fun O(): Flow<CallEndpointCompat?>

    /** The endpoints the call can switch to. */
    fun p(): Flow<List<CallEndpointCompat>>

    val availableEndpoints: Flow<List<CallEndpointCompat>> get() = p()

    /** Whether the microphone is muted. */
    fun z0(): Flow<Boolean>
}
