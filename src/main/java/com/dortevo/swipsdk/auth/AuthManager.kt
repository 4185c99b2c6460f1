package com.dortevo.swipsdk.auth

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import app.auth.AuthenticateAction
import app.auth.AuthenticationHandler
import app.auth.RefreshAuthAction
import app.domain.probe.AuthRepository
import app.network2.DeviceDefaults
import com.dortevo.swipsdk.api.model.DeviceInfo
import com.dortevo.swipsdk.util.enums.SwipEnvironment
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Class responsible for managing the authentication process.
 * Implements the [AuthenticationHandler] interface to handle refreshing authentication tokens.
 *
 * @property environment The environment in which the SDK is operating.
 * @property coroutineContext The default coroutine context for asynchronous operations.
 * @property authRepository The repository for handling authentication requests.
 * */
@Suppress("PrivatePropertyName")
@SuppressLint("StaticFieldLeak")
class AuthManager(
    context: Context,

    val environment: SwipEnvironment,

    private val coroutineContext: CoroutineContext,

    val authRepository: AuthRepository
) : AuthenticationHandler {
    /**
     * These values are process-wide, so every AuthManager instance shares them. Each starts as an
     * empty string until it is set.
     */
    companion object {
        @JvmField
        val userId = AtomicReference<String>("")
        @JvmField
        val clientId = AtomicReference<String>("")
        @JvmField
        val authToken = AtomicReference<String>("")

        /**
         * This lets the repositories read the current token without holding an AuthManager.
         */
        fun getAuthToken(): String = authToken.get()
    }
    /**
     * This is built once at construction. A failed or null ANDROID_ID lookup yields "Unknown", but
     * a getPackageInfo failure propagates out of the constructor.
     */
    var deviceInfo = DeviceInfo(
        device_id = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "Unknown"
        } catch (_: Exception) {
            "Unknown"
        },
        platform = "Android",
        device_model = DeviceDefaults.deviceModel,
        app_version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "Unknown",
        os_version = DeviceDefaults.sdkVersion
    )

    /**
     * Authenticates the SDK client with the provided client identifier.
     *
     * @param clientIdentifier The unique identifier for the client.
     * @param onFinish Callback to indicate the result of the authentication process.
     */
    fun auth(clientIdentifier: String, onFinish: (result: Boolean, exception: Throwable?) -> Unit) {
        // The client id is stored before authentication runs, so it stays set even if
        // authentication fails.
        clientId.set(clientIdentifier)
        // This returns immediately. The result arrives through onFinish, called from the launched
        // coroutine.
        CoroutineScope(coroutineContext).launch {
            AuthenticateAction(this@AuthManager, onFinish)()
        }
    }

    /**
     * Refreshes the authentication token.
     * Launches the process to refresh the authentication token using the provided AuthManager object.
     *
     * @return A Result containing the refreshed authentication token.
     */
    override suspend fun refreshAuth(): Result<String> = suspendCancellableCoroutine { continuation ->
        CoroutineScope(coroutineContext).launch {
            // The continuation is resumed by refreshAuthAction. The launch uses its own scope, so
            // cancelling the caller does not cancel it.
            RefreshAuthAction(this@AuthManager, continuation)()
        }
    }

   /**
    * This overwrites the shared userId for every instance.
    */
   fun setUserIdentifier(userIdentifier: String) {
        userId.set(userIdentifier)
    }

}
