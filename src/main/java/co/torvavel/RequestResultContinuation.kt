/*
 * Request listener whose only action is to resume the wrapped continuation with the reported
 * result, wrapped in a successful Result.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation

internal class RequestResultContinuation(
    private val continuation: Continuation<RequestResult>
) : RequestListener {

    override fun onRequestResult(result: RequestResult) {
        continuation.resumeWith(Result.success(result))
    }
}
