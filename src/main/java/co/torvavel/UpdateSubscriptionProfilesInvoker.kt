/*
 * Given a request id, sends the stored subscription profiles string with the client's native
 * handle to the native update call.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class UpdateSubscriptionProfilesInvoker(
    private val client: CallClient,
    private val profiles: String
) : Function1<RequestId, Unit> {
    override fun invoke(p1: RequestId) {
        nativeUpdateSubscriptionProfiles(
            client.requireNativeHandle(),
            p1.id,
            profiles
        )
    }
}
