/*
 * Resumes the held continuation with whatever RequestResult arrives, always as a success; it never
 * resumes with an exception.
 */
package co.torvavel

import co.torvavel.model.RequestListener
import co.torvavel.model.RequestResult
import kotlin.coroutines.Continuation

internal class UpdateRemoteParticipantsListener(
  private val continuation: Continuation<RequestResult>,
) : RequestListener {
  override fun onRequestResult(requestResult: RequestResult) {
    continuation.resumeWith(Result.success(requestResult))
  }
}
