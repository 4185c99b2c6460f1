/*
 * Turns a raw JSON request result into a typed one: a success payload is decoded with the given
 * serializer, and the error passes through unchanged.
 */
package co.torvavel.util

import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

internal class DeserializingRequestCallback<T>(
    private val listener: RequestListenerWithData<T>,
    private val callbackManager: CallClientRequestGenericCallbackWithDataManager,
    private val deserializer: KSerializer<T>
) : ((RequestResultWithData<JsonElement>) -> Unit) {
    override fun invoke(result: RequestResultWithData<JsonElement>) {
        // A null success gives null data, and a payload that cannot be decoded throws from invoke
        // before the listener is called.
        val data = result.success?.let {
            callbackManager.json.decodeFromJsonElement(deserializer, it)
        }

        listener.onRequestResult(RequestResultWithData(result.error, data))
    }
}
