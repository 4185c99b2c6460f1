/*
 * Resumes the given continuation with each request result it receives, always as a success rather
 * than a failure.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation

internal class ResumeOnRequestResult(private val cont: Continuation<RequestResult>) : RequestListener {
    override fun onRequestResult(result: RequestResult) {
        cont.resumeWith(Result.success(result))
    }
}
