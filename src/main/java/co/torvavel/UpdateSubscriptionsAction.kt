/*
 * Sends two prebuilt strings, subscriptions and profiles, unchanged and in that order, with the
 * request id to the native subscription update.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class UpdateSubscriptionsAction(
    private val client: CallClient,
    private val subscriptions: String,
    private val profiles: String,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        nativeUpdateSubscriptions(
            client.requireNativeHandle(),
            id.id,
            subscriptions,
            profiles,
        )
    }
}
