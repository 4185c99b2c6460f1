/*
 * Bridges a request listener to a coroutine: when a request result arrives, the stored
 * continuation is resumed with it as a success.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation

internal class ContinuationResultHandler(
    private val continuation: Continuation<RequestResult>
) : RequestListener {

    override fun onRequestResult(result: RequestResult) {
        continuation.resumeWith(Result.success(result))
    }
}
