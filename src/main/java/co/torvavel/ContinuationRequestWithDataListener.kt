/*
 * Bridges a data-carrying request listener to a coroutine, resuming the stored continuation with
 * the typed result it receives.
 */
package co.torvavel

import co.torvavel.model.RequestListenerWithData
import co.torvavel.model.RequestResultWithData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationRequestWithDataListener<T>(
    private val continuation: Continuation<RequestResultWithData<T>>,
) : RequestListenerWithData<T> {
    override fun onRequestResult(result: RequestResultWithData<T>) {
        // The suspended caller resumes here with the result and its data.
        continuation.resume(result)
    }

}
