/*
 * Logs a contact-list flow failure. While the coroutine is active, it rethrows any other failure
 * as a DBException with code -1. A DBException, or any failure after cancellation, returns without
 * throwing.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.util.L
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<List<ContactItemDto>>.contactErrorHandler2(failure: Throwable) {
    L.e(failure.toString())
    if (failure !is DBException && coroutineContext.isActive) {
        throw DBException(false, -1, failure.toString())
    }
}
