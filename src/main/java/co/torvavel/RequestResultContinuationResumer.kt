/*
 * Completes a coroutine from a callback: the reported request result becomes the successful
 * resumption value of the stored continuation.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation

internal class RequestResultContinuationResumer(
    private val cont: Continuation<RequestResult>
) : RequestListener {
    override fun onRequestResult(result: RequestResult) {
        cont.resumeWith(Result.success(result))
    }
}
