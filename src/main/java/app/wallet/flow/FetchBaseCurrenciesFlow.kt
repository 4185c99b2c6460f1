/*
 * Fetches the base wallet currencies as a flow step. It gets an ApiService from WalletRepository's
 * per-base-URL cache, calls the endpoint, and emits the payload once when the response code is 0.
 * Every failure is logged and, while the coroutine is still active, rethrown as ApiHttpException.
 * After cancellation it returns without emitting.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletCurrencyData
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<WalletCurrencyData>.fetchBaseCurrencies() {
    try {
        val repository: BaseRepository<*> = WalletRepository
        val baseUrl = MossSdk.baseUrl()
        // Reuse the service cached for this base URL, or create and cache a new one
        val service = if (repository.apiServices.containsKey(baseUrl)) {
            // The map is shared by all the flow functions here, so an entry of another type under
            // this URL fails the cast and ends as code -1.
            repository.apiServices[baseUrl] as ApiService
        } else {
            HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                repository.apiServices[baseUrl] = it
            }
        }
        val data = service.fetchBaseCurrencies()
        // A nonzero code is a server-side error. It is thrown here, caught below, logged, and
        // rethrown unchanged.
        if (data.code != 0) {
            val error = ApiHttpException(data.code, data.msg)
            if (coroutineContext.isActive) {
                throw error
            }
            return
        }
        emit(data.data ?: throw ApiHttpException(-1, "data is null"))
    } catch (e: Exception) {
        L.e(e)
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
}
