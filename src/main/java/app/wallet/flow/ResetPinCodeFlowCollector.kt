/*
 * Sends a PIN reset request to the wallet API and emits the returned SetPinCodeData. The request
 * object is passed through unchanged. Errors follow the same path as in the sibling collectors:
 * they are logged, then rethrown as ApiHttpException only while the coroutine is active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.ResetPinCodeReq
import com.belvivia.moss.wallet.model.SetPinCodeData
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

class ResetPinCodeFlowCollector(
    private val resetRequest: ResetPinCodeReq
) {

    suspend fun collect(collector: FlowCollector<SetPinCodeData>) {
        try {
            val repository: BaseRepository<*> = WalletRepository
            val baseUrl = MossSdk.baseUrl
            // Reuse the service cached for this base URL, creating and caching it on first use
            val cmApi = if (repository.apiServices.containsKey(baseUrl)) {
                repository.apiServices[baseUrl] as ApiService
            } else {
                // The cache key is the base URL read at call time, so a changed MossSdk.baseUrl
                // builds and stores a separate service instead of reusing the earlier one.
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                    repository.apiServices[baseUrl] = it
                }
            }
            val response = cmApi.resetPinCode(resetRequest)
            if (response.code != 0) {
                val it = ApiHttpException(response.code, response.msg)
                if (currentCoroutineContext().isActive) {
                    throw it
                }
            } else {
                val data = response.data ?: throw ApiHttpException(-1, "data is null")
                collector.emit(data)
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            if (currentCoroutineContext().isActive) {
                // Only the exact message Canceled maps to code 0; other IOExceptions and all other
                // exceptions become code -1, with the exception's string as the message.
                if (e is IOException && e.message == "Canceled") {
                    throw ApiHttpException(0, e.toString())
                }
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
