package co.torvavel

import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the waiting coroutine with the result; a continuation may be resumed only once.
 */
class RequestWithDataContinuationListener(
    val continuation: Continuation<RequestResultWithData>)
    : RequestListenerWithData {
    override fun onRequestResult(result: RequestResultWithData) {
        continuation.resume(result)
    }
}
