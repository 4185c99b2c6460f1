/*
 * Despite its name, dispatches each result to one place only: the held continuation, which is
 * resumed successfully with that result.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation

internal class RequestResultDispatcher(
    private val continuation: Continuation<RequestResult>
): RequestListener {
    override fun onRequestResult(result: RequestResult) {
        continuation.resumeWith(Result.success(result))
    }
}
