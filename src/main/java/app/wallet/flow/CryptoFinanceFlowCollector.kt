/*
 * Fetches the crypto finance list from the wallet API and emits it once into the given flow
 * collector. The service comes from a per-base-URL cache in the wallet repository. Every failure
 * passes through one catch block that logs it and, while the coroutine is active, rethrows it as
 * an ApiHttpException, so a caller that is no longer active ends with nothing emitted.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.CryptoFinanceData
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

class CryptoFinanceFlowCollector() {

    suspend fun collect(collector: FlowCollector<List<CryptoFinanceData>>) {
        try {
            val repository: BaseRepository<*> = WalletRepository
            val baseUrl = MossSdk.baseUrl
            // Reuse the service cached for this base URL, creating and caching it on first use
            val cmApi = if (repository.apiServices.containsKey(baseUrl)) {
                repository.apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                    repository.apiServices[baseUrl] = it
                }
            }
            val response = cmApi.cryptoFinance()
            if (response.code != 0) {
                val it = ApiHttpException(response.code, response.msg)
                // When the coroutine is inactive, the error is dropped and collect returns without
                // emitting.
                if (currentCoroutineContext().isActive) {
                    throw it
                }
            } else {
                val data = response.data ?: throw ApiHttpException(-1, "data is null")
                collector.emit(data)
            }
        } catch (e: Exception) {
            L.e(e)
            // Errors thrown inside the try block, including the nonzero-code and data-is-null
            // cases, land here too, so they are logged once and then rethrown unchanged.
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            if (currentCoroutineContext().isActive) {
                // An IOException whose message is exactly Canceled becomes code 0, and anything
                // else becomes code -1.
                if (e is IOException && e.message == "Canceled") {
                    throw ApiHttpException(0, e.toString())
                }
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
