/*
 * Given a request id, sends the stored remote participants string to the native update call along
 * with the client's native handle.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class UpdateRemoteParticipantsInvoker(
    private val client: CallClient,
    private val remoteParticipants: String
) : Function1<RequestId, Unit> {
    override fun invoke(p1: RequestId) {
        nativeUpdateRemoteParticipants(
            client.requireNativeHandle(),
            p1.id,
            remoteParticipants
        )
    }
}
