/*
 * Asks the server to refund the private transfer identified by orderId and emits the returned
 * TransactionOrder once per collection of the cold flow. The service comes from WalletRepository's
 * apiServices cache for the current base URL, or is built and cached there on first use. Errors
 * are normalised to ApiHttpException: server errors keep their code, a Canceled IOException
 * becomes code 0, null data and everything else become code -1. Nothing is thrown once the
 * coroutine is inactive.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.ApiResponse
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.TransactionOrder
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class RefundPrivateTransferFlow(private val orderId: String) {

    operator fun invoke(): Flow<TransactionOrder> = flow {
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
            // orderId is passed to refundPrivateTransfer without any local check, so an empty id
            // is not rejected here.
            val response: ApiResponse<TransactionOrder?> = service.refundPrivateTransfer(
                orderId
            )
            if (response.code == 0) {
                val transferOrder: TransactionOrder = response.data ?: throw ApiHttpException(
                    code = -1, message = "data is null"
                )
                emit(transferOrder)
            } else {
                // The server's code and msg are kept: code 7 with msg "x" becomes
                // ApiHttpException(7, "x") and is rethrown unchanged by the catch.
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
            // Code 0 marks a canceled call, separate from the -1 used for other failures; the
            // message match is exact, so "canceled" in lower case falls through to -1.
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(code = 0, message = e.toString())
            }
            if (currentCoroutineContext().isActive) {
                // Reached for every other exception while still active, wrapping it as code -1
                // with its toString as message.
                throw ApiHttpException(code = -1, message = e.toString())
            }
        }
    }
}
