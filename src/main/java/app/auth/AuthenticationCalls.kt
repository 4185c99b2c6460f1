@file:JvmName("AuthenticationCalls")

package app.auth

import com.dortevo.swipsdk.util.exception.SwipInternalException
import com.dortevo.swipsdk.util.exception.SwipInternalExceptionType

/**
 * Runs [action]; when it fails with an auth error, refreshes the token once and runs it again.
 */
internal suspend fun <T> withAuthRetry(binding: AuthenticationHandler, action: suspend () -> Result<T>): Result<T> {
    val result = action()
    val error = result.exceptionOrNull() ?: return result
    // Only AUTH_EXCEPTION triggers a refresh; any other error returns as it is.
    if ((error as? SwipInternalException)?.type != SwipInternalExceptionType.AUTH_EXCEPTION) {
        return Result.failure(error)
    }
    // If the refresh fails, its error is returned, not the action's.
    binding.refreshAuth().getOrElse { return Result.failure(it) }
    // The second attempt's result is returned unchanged, with no further retry.
    return action()
}
