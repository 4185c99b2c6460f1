/*
 * Starts the native audio level observer for remote participants under the given request id. A
 * null interval is sent as 0.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class RemoteAudioLevelObserverStarter(val client: CallClient, val interval: Long?): (RequestId) -> Unit {
    override fun invoke(requestId: RequestId) {
        nativeStartRemoteParticipantsAudioLevelObserver(
            client.requireNativeHandle(), requestId.id, interval ?: 0L
        )
    }
}
