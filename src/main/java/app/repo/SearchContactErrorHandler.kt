/*
 * Handles errors of SearchContact list flows the same way SafeFlowErrorHandler does for
 * ContactItemDto. A DBException is rethrown as it is. Any other error becomes a new DBException
 * with code -1 and the error text, but only while the coroutine is active. The collector is never
 * used, so an inactive flow ends without emitting.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class SearchContactErrorHandler :
    suspend (FlowCollector<List<SearchContact>?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<SearchContact>?>,
        error: Throwable,
    ) {
        L.e(error.toString())
        // DBExceptions pass through as they are; other errors are wrapped only while still active.
        if (error is DBException) throw error
        if (coroutineContext.isActive) {
            throw DBException(
                false,
                -1,
                error.toString()
            )
        }
    }
}
