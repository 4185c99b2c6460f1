/*
 * On invocation, asks the native layer to stop the remote participants' audio level observer under
 * the given request id.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class StopRemoteParticipantsAudioLevelObserverAction(
    private val client: CallClient,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        nativeStopRemoteParticipantsAudioLevelObserver(
            client.requireNativeHandle(),
            id.id,
        )
    }
}
