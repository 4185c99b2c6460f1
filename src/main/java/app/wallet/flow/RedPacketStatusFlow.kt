/*
 * Fetches the status of the red packet identified by packetId and emits it as a single
 * RedPacketStatusData, repeating the request on every collection of the cold flow. The ApiService
 * for the current base URL is reused from WalletRepository's apiServices map or created and cached
 * there. A non-zero code, null data or any other exception ends as an ApiHttpException. If the
 * coroutine was cancelled, the error is swallowed and the flow finishes empty.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.model.res.RedPacketStatusData
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class RedPacketStatusFlow(private val packetId: String) {

    operator fun invoke(): Flow<RedPacketStatusData> = flow {
        try {
            val repository: BaseRepository<*> = WalletRepository
            val baseUrl: String = MossSdk.getBaseUrl()
            // Reuse the cached service for this base URL, or create and cache it
            val service: ApiService = if (repository.apiServices.containsKey(baseUrl)) {
                repository.apiServices[baseUrl] as ApiService
            } else {
                val created = HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
                repository.apiServices[baseUrl] = created
                created
            }
            val response: ApiResponse<RedPacketStatusData?> = service.redPacketStatus(
                packetId
            )
            if (response.code == 0) {
                // Code 0 with null data is treated as an error: it is rethrown from the catch
                // unchanged as code -1, "data is null".
                val data: RedPacketStatusData = response.data ?: throw ApiHttpException(
                    code = -1, message = "data is null"
                )
                emit(data)
            } else {
                val exception = ApiHttpException(code = response.code, message = response.msg)
                if (currentCoroutineContext().isActive) {
                    throw exception
                }
            }
        } catch (e: Exception) {
            // Each check reads the current context again; if the coroutine is no longer active,
            // none of them throws and the flow completes without emitting.
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(code = 0, message = e.toString())
            }
            if (currentCoroutineContext().isActive) {
                // Any remaining exception becomes code -1 with the exception's toString as its
                // message.
                throw ApiHttpException(code = -1, message = e.toString())
            }
        }
    }
}
