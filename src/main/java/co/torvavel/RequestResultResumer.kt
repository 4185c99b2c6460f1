/*
 * Listener that hands the reported request result straight to the continuation, resuming it as a
 * success.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation

internal class RequestResultResumer(private val cont: Continuation<RequestResult>): RequestListener {
    override fun onRequestResult(result: RequestResult) {
        cont.resumeWith(Result.success(result))
    }
}
