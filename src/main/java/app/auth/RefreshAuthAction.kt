/*
 * Repeats the sign-in request to get a fresh token, stores it on success and resumes the suspended
 * caller with the result.
 */
package app.auth

import app.network2.AppLogger
import app.network2.EnvironmentUrls
import com.dortevo.swipsdk.auth.AuthManager
import kotlinx.coroutines.CancellableContinuation

/** Authenticates again and resumes [continuation] with the new token or the failure. */
internal class RefreshAuthAction(private val authManager: AuthManager, private val continuation: CancellableContinuation<Result<String>>) {
    suspend operator fun invoke() {
        val authRepository = authManager.authRepository
        val environmentUrl = EnvironmentUrls.forEnvironment(authManager.environment)
        val clientId: String = AuthManager.clientId.get()
        val deviceInfo = authManager.deviceInfo

        val authResult = authRepository.auth(
            environmentUrl,
            clientId,
            deviceInfo
        )

        authResult.onSuccess { authToken ->
            AuthManager.authToken.set(authToken)
            // The continuation always resumes normally, and the inner Result carries the token or
            // error, so a failed refresh never throws into the waiting coroutine.
            continuation.resumeWith(Result.success(Result.success(authToken)))
        }.onFailure { error ->
            AppLogger.log(1, "Refresh authentication failed", error)
            continuation.resumeWith(Result.success(Result.failure(error)))
        }
    }
}
