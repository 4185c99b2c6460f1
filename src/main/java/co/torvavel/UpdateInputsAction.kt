/*
 * Passes a prebuilt input-settings string unchanged, with the request id, to the native input
 * update.
 */
package co.torvavel

import co.torvavel.model.RequestId

internal class UpdateInputsAction(
    private val client: CallClient,
    private val inputSettings: String,
) : (RequestId) -> Unit {

    override fun invoke(id: RequestId) {
        updateInputs(
            client.requireNativeHandle(),
            id.id,
            inputSettings,
        )
    }
}
