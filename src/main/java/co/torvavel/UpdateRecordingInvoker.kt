/*
 * Holds a recording key and value, and once given a request id, passes them with the client's
 * native handle to the native recording update.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class UpdateRecordingInvoker(
    private val client: CallClient,
    private val recordingKey: String,
    private val recordingValue: String
) : Function1<RequestId, Unit> {
    override fun invoke(p1: RequestId) {
        nativeUpdateRecording(
            client.requireNativeHandle(),
            p1.id,
            recordingKey,
            recordingValue
        )
    }
}
