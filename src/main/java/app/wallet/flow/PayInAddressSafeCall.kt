/*
 * Fetches pay-in address data for one token id and emits it once into the enclosing flow. It
 * shares the per-base-URL ApiService cache in WalletRepository with the other calls in this
 * package. Every failure is mapped to an ApiHttpException.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.PayInAddressData
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

/**
 * 钱包充币地址
 */
suspend fun FlowCollector<PayInAddressData>.payInAddressSafeCall(tokenId: String) {
    try {
        val baseUrl = MossSdk.getBaseUrl()
        val api = if (WalletRepository.apiServices.containsKey(baseUrl)) {
            WalletRepository.apiServices[baseUrl] as ApiService
        } else {
            // 每个 baseUrl 只创建一次 ApiService 并缓存
            HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                WalletRepository.apiServices[baseUrl] = it
            }
        }
        val response = api.payInAddress(tokenId)
        if (response.code == 0) {
            response.data?.let {
                emit(it)
            } ?: run {
                throw ApiHttpException(-1, "data is null")
            }
        } else {
            val exception = ApiHttpException(response.code, response.msg)
            // When the coroutine is inactive this error is dropped, so the function ends normally
            // without emitting anything.
            if (currentCoroutineContext().isActive) throw exception
        }
    } catch (e: Exception) {
        L.e(e)
        // Server and null-data errors keep their own code. For example, a response with code 1001
        // reaches the collector as ApiHttpException(1001, msg).
        if (e is ApiHttpException && currentCoroutineContext().isActive) {
            throw e
        }
        if (currentCoroutineContext().isActive && (e is IOException) && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
