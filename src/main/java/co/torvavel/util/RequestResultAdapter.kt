/*
 * Reduces a JSON request result to a data-less one for listeners that take no payload. It drops
 * any success value and forwards only the error.
 */
package co.torvavel.util

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import co.torvavel.model.RequestResultWithData

import kotlinx.serialization.json.JsonElement

internal class RequestResultAdapter(
    private val listener: RequestListener
) : ((RequestResultWithData<JsonElement>) -> Unit) {
    override fun invoke(result: RequestResultWithData<JsonElement>) {
        listener.onRequestResult(RequestResult(result.error))
    }
}
