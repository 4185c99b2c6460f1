/*
 * Logs a caught error; unless it is already a DBException or the coroutine has stopped, rethrows
 * it wrapped in a DBException with code -1.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

class ConversationItemsErrorHandler(private val error: Throwable) {
    suspend fun invokeSuspend() {
        L.e(error.toString())
        if (error !is DBException && coroutineContext.isActive) {
            throw DBException(false, -1, error.toString())
        }
    }
}
