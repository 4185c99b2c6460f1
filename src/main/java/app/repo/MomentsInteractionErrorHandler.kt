/*
 * Logs a failure from a flow of MomentsInteraction lists and rethrows it as a DBException with
 * false and -1 while the coroutine is active.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.util.L
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class MomentsInteractionErrorHandler {
    suspend fun FlowCollector<List<MomentsInteraction>>.handle(error: Throwable) {
        L.e(error.toString())
        // If the error is already a DBException, handle just logs it and returns.
        if (error !is DBException && coroutineContext.isActive) {
            throw DBException(false, -1, error.toString())
        }
    }
}
