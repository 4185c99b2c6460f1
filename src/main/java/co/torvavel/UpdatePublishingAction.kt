/*
 * Passes a prebuilt publishing-settings string unchanged, with the request id, to the native
 * publishing update.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class UpdatePublishingAction(
    private val client: CallClient,
    private val publishingSettings: String,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        updatePublishing(
            client.requireNativeHandle(),
            id.id,
            publishingSettings,
        )
    }
}
