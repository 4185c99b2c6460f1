/*
 * Claims the private transfer with the given id through apiService.claimPrivateTransfer and emits
 * the returned TransactionOrder once on success. The service comes from a map shared through
 * WalletRepository.instance and keyed by MossSdk.baseUrl, so a later call with the same base URL
 * reuses the object created first. Caught exceptions leave as ApiHttpException while the coroutine
 * is active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.TransactionOrder
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class ClaimPrivateTransferFlow(
    private val id: String,
) {
    suspend fun collect(collector: FlowCollector<TransactionOrder>) {
        try {
            val wallet = WalletRepository.instance
            val walletHashMap = wallet.apiServices
            val baseUrl = MossSdk.baseUrl
            // Reuse the cached service for this base URL, creating it on first use
            val apiService = if (walletHashMap.containsKey(baseUrl)) {
                walletHashMap[baseUrl] as ApiService
            } else {
                val created = HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
                walletHashMap[baseUrl] = created
                created
            }
            val res = apiService.claimPrivateTransfer(id)
            if (res.code != 0) {
                val error = ApiHttpException(res.code, res.msg)
                if (currentCoroutineContext().isActive) {
                    throw error
                }
                // This line is reached only when the coroutine is no longer active: the error is
                // dropped and nothing is emitted.
                return
            }
            val data = res.data ?: throw ApiHttpException(-1, "data is null")
            collector.emit(data)
        } catch (e: Exception) {
            L.e(e)
            if (currentCoroutineContext().isActive && e is ApiHttpException) {
                throw e
            }
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            // This is the catch-all for other exceptions, including ones thrown by collector.emit.
            // Their code is -1, the same as for a null data field.
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
