/*
 * Starts the native local audio level observer under the given request id, sending an interval of
 * 0 when none is set.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class LocalAudioLevelObserverStarter(val client: CallClient, val interval: Long?): (RequestId) -> Unit {
    override fun invoke(requestId: RequestId) {
        nativeStartLocalAudioLevelObserver(client.requireNativeHandle(), requestId.id, interval ?: 0L)
    }
}
