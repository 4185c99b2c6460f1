/*
 * Logs a failure from a flow of conversation lists. While the coroutine is active, it rethrows any
 * non-DBException as a DBException with code -1. An existing DBException, or a failure after
 * cancellation, returns normally.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.util.L
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<List<ConversationItemDto>>.conversationListErrorHandler(failure: Throwable) {
    L.e(failure.toString())
    if (failure !is DBException && coroutineContext.isActive) {
        throw DBException(false, -1, failure.toString())
    }
}
