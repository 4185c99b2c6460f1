/*
 * On invocation, sends a stop-transcription request to the native layer tagged with the request
 * id.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class StopTranscriptionAction(
    private val client: CallClient,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        nativeStopTranscription(
            client.requireNativeHandle(),
            id.id,
        )
    }
}
