/*
 * Starts a native live stream to the stored URL, tagged with the request id passed to invoke.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class StartLiveStreamHandler(val client: CallClient, val streamUrl: String): (RequestId) -> Unit {
    override fun invoke(requestId: RequestId) {
        nativeStartLiveStream(client.requireNativeHandle(), requestId.id, streamUrl)
    }
}
