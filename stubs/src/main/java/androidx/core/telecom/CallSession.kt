// Stand-in for androidx.core:core-telecom (not on Maven Central): only the members this app calls.
package androidx.core.telecom

import android.os.ParcelUuid
import android.telecom.DisconnectCause
import java.util.UUID
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

/** The scope of one call added through [CallsManager.addCall]; requests complete at once. */
class CallSession(
    val callAttributes: CallAttributesCompat,
    scope: CoroutineScope,
    private val onAnswer: suspend (Int) -> Unit,
    private val onDisconnect: suspend (DisconnectCause) -> Unit,
    private val onSetActive: suspend () -> Unit,
    private val onSetInactive: suspend () -> Unit,
) : CallControlScope {
    override val coroutineContext: CoroutineContext = scope.coroutineContext
    private val id = ParcelUuid(UUID.randomUUID())
    /**
     * Only these two endpoints exist, and they never change, unlike core-telecom, which reports
     * the device's actual audio routes.
     */
    private val endpoints = listOf(
        CallEndpointCompat("Earpiece", CallEndpointCompat.TYPE_EARPIECE, ParcelUuid(UUID.randomUUID())),
        CallEndpointCompat("Speaker", CallEndpointCompat.TYPE_SPEAKER, ParcelUuid(UUID.randomUUID())),
    )
    private val currentEndpoint = MutableStateFlow<CallEndpointCompat?>(
        if (callAttributes.callType == CallAttributesCompat.CALL_TYPE_VIDEO_CALL) endpoints[1] else endpoints[0]
    )
    private val availableEndpointList = MutableStateFlow(endpoints)
    /**
     * Stays false because nothing here changes it, unlike core-telecom, which follows the
     * platform's mute state.
     */
    private val muted = MutableStateFlow(false)
    internal val disconnected = CompletableDeferred<DisconnectCause>()

    override fun getCallId(): ParcelUuid = id

    override suspend fun answer(): CallControlResult {
        if (disconnected.isCompleted) return CallControlResult.Error(3)
        onAnswer(callAttributes.callType)
        return CallControlResult.Success
    }

    override suspend fun setActive(): CallControlResult {
        if (disconnected.isCompleted) return CallControlResult.Error(3)
        onSetActive()
        return CallControlResult.Success
    }

    override suspend fun setInactive(): CallControlResult {
        if (disconnected.isCompleted) return CallControlResult.Error(3)
        onSetInactive()
        return CallControlResult.Success
    }

    override suspend fun disconnect(disconnectCause: DisconnectCause): CallControlResult {
        if (disconnected.isCompleted) return CallControlResult.Error(3)
        onDisconnect(disconnectCause)
        disconnected.complete(disconnectCause)
        return CallControlResult.Success
    }

    /**
     * Switches at once without asking the platform, unlike core-telecom, which sends the request
     * to Telecom.
     */
    override suspend fun requestEndpointChange(endpoint: CallEndpointCompat): CallControlResult {
        if (endpoint !in availableEndpointList.value) return CallControlResult.Error(5)
        currentEndpoint.value = endpoint
        return CallControlResult.Success
    }

    override val currentCallEndpoint: Flow<CallEndpointCompat?> = currentEndpoint

    override val availableEndpoints: Flow<List<CallEndpointCompat>> = availableEndpointList

    override val isMuted: Flow<Boolean> = muted
}
