/*
 * Gets an access token by sending the client credentials and device details through the
 * ApiInterface built on HttpClients.imageRetrofit. All work runs inside runCatching, so every
 * thrown exception reaches the caller as a failed Result instead of propagating. This includes the
 * SwipInternalException wrappers. The client must be set before auth is called.
 */
package com.dortevo.swipsdk.api.repository

import app.domain.probe.AuthRepository
import com.dortevo.swipsdk.api.ApiInterface
import com.dortevo.swipsdk.api.model.DeviceInfo
import com.dortevo.swipsdk.api.model.TokenRequest
import com.dortevo.swipsdk.api.model.TokenResponse
import com.dortevo.swipsdk.util.exception.NotInitializedException
import com.dortevo.swipsdk.util.exception.SwipInternalException
import com.dortevo.swipsdk.util.exception.SwipInternalExceptionType
import app.network2.AppLogger
import util.DeviceInfo as SdkDeviceInfo
import app.network2.LogLevel
import retrofit2.Response
import app.network3.HttpClients

class AuthRepositoryImpl : AuthRepository {
    override suspend fun auth(
        apiKey: String,
        clientId: String,
        deviceInfo: DeviceInfo
    ): Result<String> = runCatching{
        // The arguments are positional: clientId fills client_id and apiKey fills client_secret.
        val tokenRequest = TokenRequest(
            clientId,
            apiKey,
            SdkDeviceInfo.sdkVersion,
            "Android",
            deviceInfo
        )

        val tokenResponse: Response<TokenResponse>

        try {
            // A null client is logged as fatal. Its NotInitializedException is caught below, like
            // any network or conversion error, and rewrapped as API_EXCEPTION.
            tokenResponse = (HttpClients.imageRetrofit?.create(
                ApiInterface::class.java
            ) ?: run {
                AppLogger.log(
                    null,
                    LogLevel.FATAl,
                    "Api Retrofit is not initialized",
                    null
                )
                throw NotInitializedException()
            }).getToken(tokenRequest)
        }catch (e:Exception){
            throw SwipInternalException(
                "API FAIL => ${e.message}",
                SwipInternalExceptionType.API_EXCEPTION
            )
        }

        // These are read from the raw response so that failure messages name the requested URL and
        // status code.
        val url = tokenResponse.raw().request.url
        val httpStatusCode = tokenResponse.raw().code

        if(!tokenResponse.raw().isSuccessful)
        {
            throw SwipInternalException(
                "API FAIL => $url($httpStatusCode)",
                SwipInternalExceptionType.API_EXCEPTION
            )
        }

        // A successful response without a body fails with EMPTY_RESPONSE_EXCEPTION rather than
        // API_EXCEPTION.
        tokenResponse.body()?.access_token
            ?: throw SwipInternalException(
                "API EMPTY => $url($httpStatusCode)",
                SwipInternalExceptionType.EMPTY_RESPONSE_EXCEPTION
            )
    }
}
