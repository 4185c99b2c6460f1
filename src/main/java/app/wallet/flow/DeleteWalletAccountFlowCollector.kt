/*
 * Asks the wallet API to delete the account with the given id and emits one value on success. It
 * uses the same base-URL service cache, code check and catch-and-rethrow error mapping as the
 * other collectors here, so failures surface as ApiHttpException only while the coroutine is
 * active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import java.io.IOException

class DeleteWalletAccountFlowCollector(
    private val walletAccountId: Long
) {

    suspend fun collect(collector: FlowCollector<Any>) {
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
            val response = cmApi.deleteWalletAccount(walletAccountId)
            if (response.code != 0) {
                val it = ApiHttpException(response.code, response.msg)
                if (currentCoroutineContext().isActive) {
                    throw it
                }
            } else {
                // A missing payload is not an error here: a null data field still counts as
                // success and emits true, which is why the collector type is Any.
                collector.emit(response.data ?: true)
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            // Non-API failures reach this point, and once the coroutine is inactive they are only
            // logged and swallowed.
            if (currentCoroutineContext().isActive) {
                if (e is IOException && e.message == "Canceled") {
                    throw ApiHttpException(0, e.toString())
                }
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
