/*
 * Queues work onto DatabaseExecutor in three forms: fire-and-forget, with exceptions routed to a
 * handler, or suspending until the action's result arrives. awaitOnExecutor resumes with null when
 * the action throws, so a failure looks the same as a null result.
 */
package com.belvivia.moss.sdk.repo

import app.repo.DatabaseExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

object DbDispatch {
    @JvmStatic
    fun postSimple(block: () -> Unit) {
        DatabaseExecutor.asyncOnExecutor { block() }
    }

    fun dispatchWithCallback(thr: (Exception) -> Unit, callback: () -> Any?) {
        DatabaseExecutor.asyncOnExecutor { safeCall(callback, thr) }
    }

    /** Invokes [callback] and passes any exception to [thr].  */
    private fun safeCall(callback: () -> Any?, thr: (Exception) -> Unit) {
        try {
            callback()
        } catch (ex: Exception) {
            thr(ex)
        }
    }

    suspend fun awaitOnExecutor(action: () -> Any?): Any? {
        return suspendCancellableCoroutine { cont ->
            DatabaseExecutor.asyncOnExecutor(SafeResumeInvoker(action, cont))
        }
    }
}
