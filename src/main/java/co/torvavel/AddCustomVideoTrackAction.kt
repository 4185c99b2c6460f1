/*
 * Binds a custom video track's name and handle to a client, and on invocation sends them with the
 * request id to the native add call.
 */
package co.torvavel

import co.torvavel.model.RequestId
import co.torvavel.model.customtrack.CustomTrackName

internal class AddCustomVideoTrackAction(
    private val client: CallClient,
    private val trackName: CustomTrackName,
    private val trackHandle: Long,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        // The native handle is read at invocation time, not when the action is built.
        nativeAddCustomVideoTrack(
            client.requireNativeHandle(),
            id.id,
            trackName.name,
            trackHandle,
        )
    }
}
