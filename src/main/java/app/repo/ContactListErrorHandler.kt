package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * Error handler for contact list related exceptions.
 * Can be used as a flow catch operator: .catch { handleContactListError(it) }
 */
suspend fun handleContactListError(error: Throwable) {
    // DBException gets logged here without being rethrown, so a catch operator using this handler
    // ends the flow quietly.
    L.e(error.toString())
    // A DBException is only logged; anything else is rethrown as one while the coroutine is active
    if (error !is DBException && currentCoroutineContext().isActive) {
        // Wrapping always marks the error as not a WCDB one and uses -1 as the code.
        throw DBException(false, -1, error.toString())
    }
}
