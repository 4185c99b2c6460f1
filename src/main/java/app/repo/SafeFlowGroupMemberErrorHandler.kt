/*
 * Logs a group member flow failure. Any non-DBException is rethrown as DBException(false, -1)
 * while the coroutine is active. Other errors are only logged.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<List<GroupMemberDto>>.handleError(error: Throwable) {
    L.e(error.toString())
    if (error !is DBException) {
        if (coroutineContext.isActive) {
            throw DBException(false, -1, error.toString())
        }
    }
}
