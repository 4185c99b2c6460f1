/*
 * Sends one red packet creation request each time the returned cold flow is collected, and emits
 * the resulting TransactionOrder. Every failure surfaces as an ApiHttpException. The ApiService
 * for the current base URL is taken from, or stored into, WalletRepository's apiServices map, so
 * every flow that uses that repository shares one Retrofit-built service per URL. If the
 * collecting coroutine is no longer active when an error occurs, the error is swallowed and the
 * flow completes without emitting.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.RedPacketCreateReq
import com.belvivia.moss.wallet.model.TransactionOrder
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class CreateRedPacketFlow(private val request: RedPacketCreateReq) {

    operator fun invoke(): Flow<TransactionOrder> = flow {
        // Set just before emit so that an exception thrown by the downstream collector passes
        // through the catch unchanged instead of being wrapped as a request failure.
        var emitting = false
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
            val response: ApiResponse<TransactionOrder?> = service.createRedPacket(request)
            if (response.code == 0) {
                // A zero code with null data still fails: this exception is caught below and
                // rethrown as is, giving code -1 and message "data is null".
                val transferOrder: TransactionOrder = response.data ?: throw ApiHttpException(
                    code = -1, message = "data is null"
                )
                emitting = true
                emit(transferOrder)
            } else {
                val exception = ApiHttpException(code = response.code, message = response.msg)
                if (currentCoroutineContext().isActive) {
                    throw exception
                }
            }
        } catch (e: Exception) {
            if (emitting) throw e
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            // Example: an IOException whose message is exactly Canceled becomes ApiHttpException
            // with code 0 and message "java.io.IOException: Canceled", since toString prefixes the
            // class name.
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(code = 0, message = e.toString())
            }
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(code = -1, message = e.toString())
            }
        }
    }
}
