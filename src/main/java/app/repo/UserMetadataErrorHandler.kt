/*
 * Logs a user-metadata flow failure and, while the coroutine is active, rethrows it as a
 * DBException. Unlike the contact and conversation handlers, it also rethrows an existing
 * DBException.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.UserMetadata
import com.belvivia.moss.sdk.util.L
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<UserMetadata>.userMetadataErrorHandler(failure: Throwable) {
    L.e(failure.toString())
    if (coroutineContext.isActive) {
        throw if (failure is DBException) failure else DBException(false, -1, failure.toString())
    }
}
