/*
 * Calls the disable-verify-pass-amount endpoint with the given signed request and turns the reply
 * into a single-value flow. Each collection looks up or builds an ApiService in the repository's
 * per-base-URL map, sends the request, and emits the reply data, or true when the server sends
 * none. Failures end the flow with an ApiHttpException: server errors keep their code, and other
 * exceptions become code 0 or -1.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletSignReq
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class DisableDailyLimitFlow(private val request: WalletSignReq) {
    operator fun invoke(): Flow<Any> = flow {
        try {
            val repository = WalletRepository.instance
            val baseUrl = MossSdk.baseUrl()
            // Reuse the cached service for this base URL, creating it on first use
            val service = if (repository.apiServices.containsKey(baseUrl)) {
                repository.apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                    repository.apiServices[baseUrl] = it
                }
            }
            val response = service.disableVerifyPassAmount(request)
            if (response.code != 0) {
                // A non-zero code, e.g. 1001 with msg "limit", becomes ApiHttpException(1001,
                // "limit"); the catch below logs it and rethrows it unchanged. If the coroutine is
                // no longer active, the flow just ends with no value.
                return@flow if (currentCoroutineContext().isActive) throw ApiHttpException(
                    response.code, response.msg
                ) else Unit
            }
            emit(response.data ?: true)
        } catch (e: Exception) {
            // Cancellation, including a collector that stops early, passes through untouched.
            if (e is CancellationException) throw e
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            if (currentCoroutineContext().isActive) {
                when {
                    e is IOException && e.message == "Canceled" -> {
                        throw ApiHttpException(0, e.toString())
                    }

                    else -> {
                        throw ApiHttpException(-1, e.toString())
                    }
                }
            }
        }
    }
}
