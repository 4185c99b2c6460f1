/*
 * When invoked with a request id, starts transcription natively using the client's required native
 * handle and the stored config.
 */
package co.torvavel

import co.torvavel.model.RequestId

class TranscriptionStarter(
    private val client: CallClient,
    private val transcriptionConfig: String
) : Function1<RequestId, Unit> {
    override fun invoke(requestId: RequestId) {
        nativeStartTranscription(client.requireNativeHandle(), requestId.id, transcriptionConfig)
    }
}
