package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the suspended ejectRemoteParticipants call; a second result would resume twice.
 */
class EjectRemoteParticipantsListener(
    val continuation: Continuation<RequestResult>
) : RequestListener {
    override fun onRequestResult(result: RequestResult) {
        continuation.resume(result)
    }
}
