/*
 * Calls apiService.checkWithdrawAmount with one CheckWithdrawAmountReq and emits the returned
 * CheckAmountData at most once. The service object is looked up under MossSdk.baseUrl in the
 * apiServices map of WalletRepository.instance. Caught exceptions are rethrown as ApiHttpException
 * while the coroutine is active, and dropped once it is not.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.CheckAmountData
import com.belvivia.moss.wallet.model.CheckWithdrawAmountReq
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class CheckWithdrawAmountFlow(
    private val req: CheckWithdrawAmountReq,
) {
    suspend fun collect(collector: FlowCollector<CheckAmountData>) {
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
            val res = apiService.checkWithdrawAmount(req)
            // Zero is the only success code. For example, a response with code 1001 becomes
            // ApiHttpException(1001, msg), which the catch block rethrows unchanged.
            if (res.code != 0) {
                val error = ApiHttpException(res.code, res.msg)
                if (currentCoroutineContext().isActive) {
                    throw error
                }
                return
            }
            val data = res.data ?: throw ApiHttpException(-1, "data is null")
            collector.emit(data)
        } catch (e: Exception) {
            L.e(e)
            if (currentCoroutineContext().isActive && e is ApiHttpException) {
                throw e
            }
            // An IOException whose message is exactly "Canceled" maps to code 0. For a plain
            // IOException, the new message is its toString, "java.io.IOException: Canceled".
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
