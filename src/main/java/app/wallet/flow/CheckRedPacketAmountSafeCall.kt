/*
 * Calls the wallet API to check a red packet amount and emits the returned data once into the
 * enclosing flow. The ApiService for the current base URL is either reused from WalletRepository
 * or built and cached first. Every failure reaches the flow as an ApiHttpException, unless the
 * coroutine is inactive; in that case it is only logged.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.CheckAmountData
import com.belvivia.moss.wallet.model.CheckRedPacketAmountReq
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

/**
 * 检查红包金额
 */
suspend fun FlowCollector<CheckAmountData>.checkRedPacketAmountSafeCall(req: CheckRedPacketAmountReq) {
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
        val response = api.checkRedPacketAmount(req)
        // Code 0 with null data still counts as a failure: the throw below is caught and rethrown
        // as code -1.
        if (response.code == 0) {
            response.data?.let {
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
        // An IOException whose message is exactly "Canceled" becomes code 0, which keeps it apart
        // from the -1 used for other errors.
        if (currentCoroutineContext().isActive && (e is IOException) && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (currentCoroutineContext().isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
