package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * Error handler for conversation related exceptions.
 * Can be used as a flow catch operator: .catch { handleConversationError(it) }
 */
suspend fun handleConversationError(error: Throwable) {
    // A DBException is logged here but never rethrown, so the flow ends without an error reaching
    // downstream collectors.
    L.e(error.toString())
    // A DBException is only logged; anything else is rethrown as one while the coroutine is active
    if (error !is DBException && currentCoroutineContext().isActive) {
        // The wrapped error is always flagged as not a WCDB one, with -1 as the code.
        throw DBException(false, -1, error.toString())
    }
}
