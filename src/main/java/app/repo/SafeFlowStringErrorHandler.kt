/*
 * Same handling for string list flows: log, then wrap a non-DBException while active.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<List<String>>.handleError(error: Throwable) {
    L.e(error.toString())
    if (error !is DBException) {
        if (coroutineContext.isActive) {
            throw DBException(false, -1, error.toString())
        }
    }
}
