package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A continuation may be resumed only once, so deliver exactly one result.
 */
internal class SetSubscriptionStateListener(val continuation: Continuation<RequestResult>): RequestListener {
    override fun onRequestResult(result: RequestResult) {
        continuation.resume(result)
    }
}
