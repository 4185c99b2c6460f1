/*
 * Fetches wallet market-symbol data for one market and symbol and emits it as the single value of
 * the flow this object is passed to. A Retrofit service is taken from the repository's cache, or
 * added to it, keyed by the current base URL. The response code then decides between emitting the
 * data and throwing. Failures are logged and turned into ApiHttpException, but only while the
 * collecting coroutine is active; otherwise the flow ends without emitting.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletMarketSymbolData
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class FetchWalletMarketSymbolFlow(
    val market: String,
    val symbol: String,
) : suspend (FlowCollector<WalletMarketSymbolData>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<WalletMarketSymbolData>) {
        // Held outside the try so that emit runs after the catch block, which means an exception
        // thrown by the collector is not logged or wrapped here.
        var data: WalletMarketSymbolData? = null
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


            val res = apiService.fetchWalletMarketSymbol(market, symbol)

            // Code 0 means success; any other code, for example 1001, becomes
            // ApiHttpException(1001, res.msg).
            if (res.code == 0) {
                data = res.data ?: throw ApiHttpException(-1, "data is null")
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

            if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }

            if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
        if (data != null) {
            collector.emit(data)
        }
    }
}
