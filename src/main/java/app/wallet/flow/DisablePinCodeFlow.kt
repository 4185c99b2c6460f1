/*
 * Asks the server to disable the PIN code for a signed request and emits the returned
 * DisablePinCodeData once. It uses the same service cache as the other wallet flows, keyed by
 * MossSdk's current base URL, so a changed base URL builds and stores a new ApiService. Failures
 * are logged and surface as ApiHttpException.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.DisablePinCodeData
import com.belvivia.moss.wallet.model.WalletSignReq
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class DisablePinCodeFlow(private val request: WalletSignReq) {
    operator fun invoke(): Flow<DisablePinCodeData> = flow {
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
            val response = service.disablePinCode(request)
            if (response.code != 0) {
                return@flow if (currentCoroutineContext().isActive) throw ApiHttpException(
                    response.code,
                    response.msg
                ) else Unit
            }
            // A success code with no data is treated as an error with code -1 and message "data is
            // null", which the catch below logs and rethrows unchanged.
            if (response.data == null) {
                throw ApiHttpException(-1, "data is null")
            }
            emit(response.data!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            if (currentCoroutineContext().isActive) {
                when {
                    // An IOException whose message is exactly "Canceled" maps to code 0; any other
                    // exception, such as a parse error, maps to -1 with its toString() as the
                    // message.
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
