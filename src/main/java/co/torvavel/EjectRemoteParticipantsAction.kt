/*
 * Sends a single string of participant ids, unchanged, to the native eject call together with the
 * request id.
 */
package co.torvavel

import co.torvavel.model.RequestId

/**
 * Any parsing or splitting of participantIds happens outside this class.
 */
internal class EjectRemoteParticipantsAction(
    private val client: CallClient,
    private val participantIds: String,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        nativeEjectRemoteParticipants(
            client.requireNativeHandle(),
            id.id,
            participantIds,
        )
    }
}
