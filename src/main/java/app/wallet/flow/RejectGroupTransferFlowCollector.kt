/*
 * Rejects a group transfer and emits the resulting TransactionOrder. The group id, transfer id and
 * remark are packed into one request body and sent through the service cached for the current base
 * URL. The reply is then either emitted or turned into an ApiHttpException. While the coroutine is
 * active every failure is rethrown; otherwise it is logged and dropped.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.GroupTransferRequestParams
import com.belvivia.moss.wallet.model.TransactionOrder
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

class RejectGroupTransferFlowCollector(
    private val groupId: String,
    private val transferId: String,
    private val remark: String
) {

    suspend fun collect(collector: FlowCollector<TransactionOrder>) {
        try {
            val repository: BaseRepository<*> = WalletRepository
            val baseUrl = MossSdk.baseUrl
            // Reuse the service cached for this base URL, creating and caching it on first use
            val cmApi = if (repository.apiServices.containsKey(baseUrl)) {
                repository.apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                    repository.apiServices[baseUrl] = it
                }
            }
            // The request body is rebuilt on each call from the constructor fields, so collecting
            // the same instance twice sends identical parameters.
            val requestParams = GroupTransferRequestParams(groupId, transferId, remark)
            val response = cmApi.rejectGroupTransfer(requestParams)
            if (response.code != 0) {
                val it = ApiHttpException(response.code, response.msg)
                if (currentCoroutineContext().isActive) {
                    throw it
                }
            } else {
                // A success code with no data is still treated as a failure with code -1, which
                // the catch block below logs and rethrows while the coroutine is active.
                val data = response.data ?: throw ApiHttpException(-1, "data is null")
                collector.emit(data)
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            if (currentCoroutineContext().isActive) {
                if (e is IOException && e.message == "Canceled") {
                    throw ApiHttpException(0, e.toString())
                }
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
