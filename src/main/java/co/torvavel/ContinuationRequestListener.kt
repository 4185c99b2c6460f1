/*
 * Bridges a request listener to a coroutine by resuming the stored continuation with whatever
 * result arrives.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationRequestListener (
    private val continuation: Continuation<RequestResult>,
) : RequestListener {
    override fun onRequestResult(result: RequestResult) {
        // The suspended caller resumes here with the result as its value.
        continuation.resume(result)
    }

}
