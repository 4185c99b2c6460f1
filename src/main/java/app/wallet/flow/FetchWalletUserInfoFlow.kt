/*
 * Fetches wallet user info, optionally narrowed by market and symbol, and emits it once into the
 * collecting flow. It shares the repository's per-base-URL service cache with the other fetch
 * flows, so the first call for a URL builds the Retrofit service and later calls reuse it. A
 * success code with non-null data is emitted, while a null payload or a non-zero code becomes
 * ApiHttpException.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletUserInfoData
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class FetchWalletUserInfoFlow(
    val market: String?,
    val symbol: String?,
) : suspend (FlowCollector<WalletUserInfoData>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<WalletUserInfoData>) {
        try {
            val repository = WalletRepository.instance
            val app = MossSdk.app
            val baseUrl = MossSdk.getBaseUrl()

            // One service instance is cached per base URL
            var apiService: ApiService =
                if (repository.apiServices.containsKey(baseUrl)) {
                    repository.apiServices[baseUrl] as ApiService

                } else {
                    val apiService = HttpModule
                        .getRetrofit(baseUrl)
                        .create(ApiService::class.java)

                    repository.apiServices[baseUrl] = apiService
                    apiService
                }


            val res = apiService.fetchWalletUserInfo(market, symbol)

            if (res.code == 0) {
                // Emitting inside the try means an exception thrown by the downstream collector is
                // caught below and, while the coroutine is active, rethrown as
                // ApiHttpException(-1, ...).
                collector.emit(res.data ?: throw ApiHttpException(-1, "data is null"))
            } else {
                val error = ApiHttpException(res.code, res.msg)
                if (coroutineContext.isActive) {
                    throw error
                }
            }
        } catch (e: Exception) {
            L.e(e)

            // Errors are only rethrown while the collecting coroutine is still active
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            }

            // An IOException whose message is exactly "Canceled" maps to code 0, which keeps it
            // apart from the -1 used for all other non-API failures.
            if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }

            if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
