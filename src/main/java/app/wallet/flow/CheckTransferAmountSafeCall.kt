/*
 * Calls the wallet API to check a transfer amount and emits the response data once to the
 * enclosing flow collector. A non-zero server code, missing data or any other exception is logged
 * and rethrown as an ApiHttpException, but only while the coroutine is still active. Otherwise the
 * function returns quietly without emitting.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.CheckAmountData
import com.belvivia.moss.wallet.model.CheckTransferAmountReq
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

/**
 * 检查转账金额
 */
suspend fun FlowCollector<CheckAmountData>.checkTransferAmountSafeCall(req: CheckTransferAmountReq) {
    try {
        val baseUrl = MossSdk.getBaseUrl()
        // Services are cached per base URL in WalletRepository.apiServices, so a new base URL
        // builds and stores its own instance.
        val api = if (WalletRepository.apiServices.containsKey(baseUrl)) {
            WalletRepository.apiServices[baseUrl] as ApiService
        } else {
            // 每个 baseUrl 只创建一次 ApiService 并缓存
            HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                WalletRepository.apiServices[baseUrl] = it
            }
        }
        val response = api.checkTransferAmount(req)
        if (response.code == 0) {
            response.data?.let {
                // Because emit sits inside the try, an exception thrown downstream by the
                // collector is also caught and rewrapped.
                emit(it)
            } ?: run {
                throw ApiHttpException(-1, "data is null")
            }
        } else {
            val exception = ApiHttpException(response.code, response.msg)
            if (currentCoroutineContext().isActive) throw exception
        }
    } catch (e: Exception) {
        L.e(e)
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
