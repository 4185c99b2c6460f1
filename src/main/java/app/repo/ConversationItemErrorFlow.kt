/*
 * Logs the error and, if it is not already a DBException and the coroutine is still active,
 * rethrows it as DBException(false, -1, its text).
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

class ConversationItemErrorFlow(private val error: Throwable) {
    suspend fun handle() {
        L.e(error.toString())
        if (error !is DBException) {
            if (currentCoroutineContext().isActive) {
                throw DBException(false, -1, error.toString())
            }
        }
    }
}
