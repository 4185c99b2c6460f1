/*
 * Resumes the waiting coroutine with the request result. It must receive at most one result, since
 * a Continuation can be resumed only once.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class RequestContinuationListener(
    val continuation: Continuation<RequestResult>)
    : RequestListener {
    override fun onRequestResult(result: RequestResult) {
        continuation.resume(result)
    }
}
