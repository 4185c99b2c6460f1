/*
 * On invocation, asks the native layer to stop the local audio level observer for this request id.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class StopLocalAudioLevelObserverAction(
    private val client: CallClient,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        nativeStopLocalAudioLevelObserver(
            client.requireNativeHandle(),
            id.id,
        )
    }
}
