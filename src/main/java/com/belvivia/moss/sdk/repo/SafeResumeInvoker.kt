package com.belvivia.moss.sdk.repo

import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.CancellableContinuation

/** Resumes [continuation] with the result of [action]; if [action] throws, logs it and resumes with null. */
internal class SafeResumeInvoker(
    private val action: () -> Any?,
    private val continuation: CancellableContinuation<Any?>
) : () -> Unit {
    override fun invoke() {
        try {
            // Every outcome resumes the continuation exactly once, so the awaiting coroutine is
            // never left suspended by an exception.
            continuation.resumeWith(Result.success(action()))
        } catch (ex: Exception) {
            L.e(ex)
            // Failures resume with null rather than an exception, so callers cannot tell a failure
            // from a null result.
            continuation.resumeWith(Result.success(null))
        }
    }
}
