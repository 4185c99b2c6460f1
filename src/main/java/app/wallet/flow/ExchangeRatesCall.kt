/*
 * Builds a cold flow that fetches exchange rates from the wallet API and emits one
 * ExchangeRatesData value. The reply is kept in a local and emitted only after the try block ends,
 * so a value is sent only for code 0 with non-null data. Any other outcome is logged and, while
 * the collector is active, rethrown as an ApiHttpException.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.ExchangeRatesData
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext

fun exchangeRatesCall(): Flow<ExchangeRatesData> = flow {
    var result: ExchangeRatesData? = null
    try {
        val baseRepo = WalletRepository
        val baseUrl = MossSdk.getBaseUrl()
        // Reuse the cached service for this base URL, or create and cache one
        (if (baseRepo.apiServices.containsKey(baseUrl)) {
            (baseRepo.apiServices[baseUrl] as ApiService)
        } else HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
            baseRepo.apiServices[baseUrl] = it as Any
        }).exchangeRates().let {
            if (it.code == 0) {
                // Success without data counts as a failure. This throw is caught below and
                // rethrown unchanged with code -1, because it is already an ApiHttpException.
                val data = it.data ?: throw ApiHttpException(-1, "data is null")
                result = data
            } else {
                val error = ApiHttpException(it.code, it.msg)
                if (currentCoroutineContext().isActive) throw error
            }
        }

    } catch (e: Exception) {
        L.e(e)
        if (e is ApiHttpException && currentCoroutineContext().isActive)
            throw e
        else if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled")
            throw ApiHttpException(0, e.toString())
        else if (currentCoroutineContext().isActive)
            // When the coroutine is no longer active nothing is thrown and result stays null, so
            // the flow completes without emitting.
            throw ApiHttpException(-1, e.toString())
    }
    result?.let { emit(it) }
}
