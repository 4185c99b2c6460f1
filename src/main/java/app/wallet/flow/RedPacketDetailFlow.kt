/*
 * Requests red packet detail for packetId, with the paging parameters as query values, and emits
 * the RedPacketDetailData once. The service object is taken from, or added to, the apiServices map
 * of WalletRepository.instance under MossSdk.baseUrl. Nonzero codes, a null data field and other
 * exceptions leave as ApiHttpException while the coroutine is active; otherwise collect returns
 * without emitting.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toQueryMap
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.PagingReq
import com.belvivia.moss.wallet.model.RedPacketDetailData
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class RedPacketDetailFlow(
    private val packetId: String,
    private val paging: PagingReq,
) {
    suspend fun collect(collector: FlowCollector<RedPacketDetailData>) {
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
            // orEmpty turns null values into empty strings, so every key produced by toQueryMap
            // stays in the map with a non-null value.
            val queryMap = paging.toQueryMap().mapValues { it.value.orEmpty() }
            val res = apiService.redPacketDetail(packetId, queryMap)
            if (res.code != 0) {
                val error = ApiHttpException(res.code, res.msg)
                if (currentCoroutineContext().isActive) {
                    throw error
                }
                return
            }
            // A success code with null data still fails, as ApiHttpException(-1, "data is null"),
            // which the catch block rethrows as is.
            val data = res.data ?: throw ApiHttpException(-1, "data is null")
            collector.emit(data)
        } catch (e: Exception) {
            L.e(e)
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
