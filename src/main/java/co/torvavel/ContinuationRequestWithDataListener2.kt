package co.torvavel

import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation with the result and its data; a second call would throw.
 */
class ContinuationRequestWithDataListener2 (
    private val continuation: Continuation<RequestResultWithData>,
) : RequestListenerWithData {
    override fun onRequestResult(result: RequestResultWithData) {
        continuation.resume(result)
    }

}
