/*
 * Submits a group transfer and emits the created TransactionOrder. The order is held in a local
 * inside the try and emitted only after it, so only the network call and the response checks fall
 * under the error mapping; anything thrown while the collector handles the order propagates as is.
 * Server errors keep their code, and other failures become ApiHttpException with code 0 or -1.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.TransactionOrder
import com.belvivia.moss.wallet.model.TransferReq
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

class TransferFlow(private val request: TransferReq) {
    operator fun invoke(): Flow<TransactionOrder> = flow {
        var order: TransactionOrder? = null
        try {
            val repository = WalletRepository.instance
            val baseUrl = MossSdk.baseUrl()
            // Reuse the cached service for this base URL, creating it on first use
            val service = if (repository.apiServices.containsKey(baseUrl)) {
                repository.apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                    repository.apiServices[baseUrl] = it
                }
            }
            val response = service.groupTransfer(request)
            if (response.code != 0) {
                return@flow if (currentCoroutineContext().isActive) throw ApiHttpException(
                    response.code,
                    response.msg
                ) else Unit
            }
            if (response.data == null) {
                throw ApiHttpException(-1, "data is null")
            }
            order = response.data!!
        } catch (e: Exception) {
            // A cancellation is not singled out here: it is logged like any error, and once the
            // coroutine has been cancelled none of the rethrows below run.
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            if (currentCoroutineContext().isActive) {
                when {
                    e is IOException && e.message == "Canceled" -> {
                        throw ApiHttpException(0, e.toString())
                    }

                    else -> {
                        throw ApiHttpException(-1, e.toString())
                    }
                }
            }
        }
        // order stays null when the catch swallowed an error in an inactive coroutine, so the flow
        // then completes without a value.
        order?.let { emit(it) }
    }
}
