/*
 * Starts a native recording to the stored recording URI, tagged with the request id passed to
 * invoke.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class StartRecordingHandler(val client: CallClient, val recordingUri: String): (RequestId) -> Unit {
    override fun invoke(requestId: RequestId) {
        nativeStartRecording(client.requireNativeHandle(), requestId.id, recordingUri)
    }
}
