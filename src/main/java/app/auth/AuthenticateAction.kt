/*
 * Runs one authentication request for the current environment, client id and device info, stores
 * the token on success and reports the outcome to the callback; it must run in a coroutine.
 */
package app.auth

import app.network2.AppLogger
import app.network2.EnvironmentUrls
import com.dortevo.swipsdk.auth.AuthManager
import com.dortevo.swipsdk.util.exception.NotInitializedException

/**
 * Authenticates against the current environment and reports the outcome to [callback].
 */
internal class AuthenticateAction(private val authManager: AuthManager, private val callback: (Boolean, Throwable?) -> Unit) {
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

        authResult
            .onSuccess { authToken ->
                AuthManager.authToken.set(authToken)
                callback(true, null)
            }
            .onFailure { error ->
                AppLogger.log(1, "Authentication failed", error)
                // The original error is only logged; the callback always receives a
                // NotInitializedException as the failure.
                callback(false, NotInitializedException())
            }
    }
}
