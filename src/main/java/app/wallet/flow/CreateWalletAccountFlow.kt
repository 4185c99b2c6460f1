/*
 * Requests creation of a wallet account each time the flow is collected, and emits either the
 * response data or true when the server reports success without data. The ApiService is looked up
 * in, or added to, WalletRepository's apiServices map, keyed by the current base URL. Failures map
 * to ApiHttpException in the same way as the sibling flows. When the coroutine is no longer
 * active, failures are dropped, transferOrder stays null and nothing is emitted.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletAccountCreateReq
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class CreateWalletAccountFlow(private val request: WalletAccountCreateReq) {

    operator fun invoke(): Flow<Any> = flow {
        var transferOrder: Any? = null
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
            val response: ApiResponse<Any?> = service.createWalletAccount(request)
            if (response.code == 0) {
                transferOrder =
                    response.data ?: true // 有data的话就给data，没有的话就自己造个true
            } else {
                // A non-zero code keeps the server's code and msg, and the catch rethrows it
                // unchanged: a response with code 5 and msg "x" surfaces as ApiHttpException(5,
                // "x").
                val exception = ApiHttpException(code = response.code, message = response.msg)
                if (currentCoroutineContext().isActive) {
                    throw exception
                }
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(code = 0, message = e.toString())
            }
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(code = -1, message = e.toString())
            }
        }
        // Emitting after the try block keeps collector exceptions out of the catch. A value is
        // only present here when the response code was 0.
        transferOrder?.let { emit(it) }
    }
}
