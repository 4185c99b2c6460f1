/*
 * Loads red packet history for one RedPacketHistoryReq and emits the RedPacketHistoryData at most
 * once. The request object is flattened into a query map and sent through an ApiService cached per
 * MossSdk.baseUrl in WalletRepository.instance. The response code then decides between emitting
 * and throwing. Caught exceptions reach the caller as ApiHttpException while the coroutine is
 * active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toQueryMap
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.RedPacketHistoryData
import com.belvivia.moss.wallet.model.RedPacketHistoryReq
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class RedPacketHistoryFlow(
    private val historyReq: RedPacketHistoryReq,
) {
    suspend fun collect(collector: FlowCollector<RedPacketHistoryData>) {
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
            // Null values from toQueryMap become empty strings, so the map handed to
            // redPacketHistory has a non-null value for each key.
            val queryMap = historyReq.toQueryMap().mapValues { it.value.orEmpty() }
            val res = apiService.redPacketHistory(queryMap)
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
            // Exceptions built above keep their own code and message. Because the checks run in
            // this order, an ApiHttpException never reaches the -1 case below.
            if (currentCoroutineContext().isActive && e is ApiHttpException) {
                throw e
            }
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
