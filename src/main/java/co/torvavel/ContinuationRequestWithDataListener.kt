package co.torvavel

import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation with a result carrying data; it may be resumed only once.
 */
class ContinuationRequestWithDataListener (
    private val continuation: Continuation<RequestResultWithData>,
) : RequestListenerWithData {
    override fun onRequestResult(result: RequestResultWithData) {
        continuation.resume(result)
    }

}
