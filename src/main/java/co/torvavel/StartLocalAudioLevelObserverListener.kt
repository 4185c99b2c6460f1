/*
 * Resumes the coroutine that started the local audio level observer with the request result. A
 * Continuation resumes only once, so this expects at most one result.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class StartLocalAudioLevelObserverListener (
    private val continuation: Continuation<RequestResult>,
) : RequestListener {
    override fun onRequestResult(result: RequestResult) {
        continuation.resume(result)
    }

}
