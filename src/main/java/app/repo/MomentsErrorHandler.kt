package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * Error handler for moments related exceptions.
 * Can be used as a flow catch operator: .catch { handleMomentsError(it) }
 */
suspend fun handleMomentsError(error: Throwable) {
    // A DBException is logged without being rethrown, so the catching flow finishes quietly.
    L.e(error.toString())
    // A DBException is only logged; anything else is rethrown as one while the coroutine is active
    if (error !is DBException && currentCoroutineContext().isActive) {
        // The wrapped error always reports a non-WCDB origin and code -1.
        throw DBException(false, -1, error.toString())
    }
}
