/*
 * Binds a custom audio track's name and handle to a client, and on invocation sends them with the
 * request id to the native add call.
 */
package co.torvavel

import co.torvavel.model.RequestId
import co.torvavel.model.customtrack.CustomTrackName

internal class AddCustomAudioTrackAction(
    private val client: CallClient,
    private val trackName: CustomTrackName,
    private val trackHandle: Long,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        // The native handle is read at invocation time, not when the action is built.
        nativeAddCustomAudioTrack(
            client.requireNativeHandle(),
            id.id,
            trackName.name,
            trackHandle,
        )
    }
}
