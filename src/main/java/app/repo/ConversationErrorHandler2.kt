/*
 * Logs a failure from a flow of Conversation values and, unless the coroutine has stopped,
 * rethrows it as a DBException with false and -1.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.util.L
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class ConversationErrorHandler2 {
    suspend fun FlowCollector<Conversation>.handle(error: Throwable) {
        L.e(error.toString())
        // An error that is already a DBException is logged but not rethrown.
        if (error !is DBException && coroutineContext.isActive) {
            throw DBException(false, -1, error.toString())
        }
    }
}
