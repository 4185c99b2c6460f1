/*
 * Resumes a suspended coroutine when a request result is reported, always as a success, so the
 * waiting caller receives the result value rather than an exception.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation

internal class RequestCompletionResumer(
    private val continuation: Continuation<RequestResult>
) : RequestListener {
    override fun onRequestResult(result: RequestResult) {
        continuation.resumeWith(Result.success(result))
    }
}
