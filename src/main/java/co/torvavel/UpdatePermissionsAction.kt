/*
 * Passes a prebuilt permissions string unchanged, with the request id, to the native permissions
 * update.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class UpdatePermissionsAction(
    private val client: CallClient,
    private val permissions: String,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        nativeUpdatePermissions(
            client.requireNativeHandle(),
            id.id,
            permissions,
        )
    }
}
