/*
 * Fetches the verification settings from the server and emits them as VerifyConfigData. It takes
 * no request object; like the other wallet flows, it reuses or creates the ApiService cached for
 * the current base URL and maps failures to ApiHttpException.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.VerifyConfigData
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class VerifyConfigFlow {
    operator fun invoke(): Flow<VerifyConfigData> = flow {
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
            val response = service.verifyConfig()
            if (response.code != 0) {
                // A non-zero code returns before emitting; while the coroutine is still active it
                // throws, and the catch rethrows that ApiHttpException with the server's code and
                // msg.
                return@flow if (currentCoroutineContext().isActive) throw ApiHttpException(
                    response.code, response.msg
                ) else Unit
            }
            // A null payload on success becomes code -1 with the message "data is null".
            if (response.data == null) {
                throw ApiHttpException(-1, "data is null")
            }
            emit(response.data!!)
        } catch (e: Exception) {
            // Cancellation is not singled out: once the coroutine is inactive, the error is only
            // logged and the flow ends empty.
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
