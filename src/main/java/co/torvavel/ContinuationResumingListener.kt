/*
 * Turns a request result callback into coroutine resumption by resuming the held continuation with
 * the result as a success value.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation

internal class ContinuationResumingListener(private val continuation: Continuation<RequestResult>): RequestListener {
    override fun onRequestResult(result: RequestResult) {
        continuation.resumeWith(Result.success(result))
    }
}
