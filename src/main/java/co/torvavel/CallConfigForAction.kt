/*
 * Holds a room URL and optional meeting token, and on invocation passes both with the request id
 * to the native call-config function.
 */
package co.torvavel

import co.torvavel.model.MeetingToken
import co.torvavel.model.RequestId

internal class CallConfigForAction(
    private val client: CallClient,
    private val roomUrl: String,
    private val meetingToken: MeetingToken?,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        // A missing token is sent as null rather than an empty string.
        nativeCallConfigFor(
            client.requireNativeHandle(),
            id.id,
            roomUrl,
            meetingToken?.token,
        )
    }
}
