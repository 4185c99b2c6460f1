package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a continuation with the result delivered to this request listener.
 */
class SetSubscriptionStateMapListener(private val continuation: Continuation<RequestResult>) :
    RequestListener {
    override fun onRequestResult(result: RequestResult) {
        // A continuation can be resumed only once. A second result throws IllegalStateException.
        continuation.resume(result)
    }
}
