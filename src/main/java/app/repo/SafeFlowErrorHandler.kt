/*
 * An error handler for ContactItemDto flows, shaped to fit catch. It passes the error text to L.e
 * and rethrows a DBException unchanged. Any other error is wrapped in a new DBException with code
 * -1 while the coroutine is active. Nothing is emitted, so an inactive flow just ends.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class SafeFlowErrorHandler : suspend (FlowCollector<ContactItemDto?>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<ContactItemDto?>,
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
