/*
 * Loads the detail of one wallet transaction, identified by transactionId, as a cold flow that
 * emits at most one TransactionDetailData per collection. Each collection gets the ApiService
 * cached for the current SDK base URL, or creates it, and then calls walletTransaction. The result
 * is kept only for a zero code with non-null data. Any other outcome is logged and thrown as an
 * ApiHttpException while the coroutine is active, and is otherwise dropped so the flow ends empty.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.TransactionDetailData
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

class TransactionDetailFlow(
    private val transactionId: String
) {

    fun build(): Flow<TransactionDetailData> = flow {
        // This stays null on every failure path, so the check at the end decides whether anything
        // is emitted at all.
        var data: TransactionDetailData? = null
        try {
            val repository: BaseRepository<*> = WalletRepository
            val apiBaseUrl = MossSdk.getBaseUrl()
            // Reuse the cached service for this base URL, creating it on first use
            val apiService: ApiService
            if (repository.apiServices.containsKey(apiBaseUrl)) {
                apiService = repository.apiServices[apiBaseUrl] as ApiService
            } else {
                apiService = HttpModule.getRetrofit(apiBaseUrl).create(ApiService::class.java)
                repository.apiServices[apiBaseUrl] = apiService
            }

            val res = apiService.walletTransaction(transactionId)
            if (res.code != 0) {
                val error = ApiHttpException(res.code, res.msg)
                if (currentCoroutineContext().isActive) {
                    throw error
                }
            } else {
                // A success code with null data still counts as an error: it raises
                // ApiHttpException(-1, "data is null"), which the catch logs and rethrows.
                data = res.data ?: throw ApiHttpException(-1, "data is null")
            }
        } catch (e: Exception) {
            L.e(e)
            when (e) {
                is ApiHttpException -> {
                    if (currentCoroutineContext().isActive) {
                        throw e
                    }
                }
                else -> {
                    if (currentCoroutineContext().isActive) {
                        // For example, an IOException with message "Canceled" becomes
                        // ApiHttpException(0, …), while a timeout or parse error becomes
                        // ApiHttpException(-1, …). Both carry the original exception's toString().
                        if (e is IOException && e.message == "Canceled") {
                            throw ApiHttpException(0, e.toString())
                        }
                        throw ApiHttpException(-1, e.toString())
                    }
                }
            }
        }
        // Emitting outside the try keeps exceptions raised downstream by the collector out of the
        // wrapping logic above.
        if (data != null) {
            emit(data)
        }
    }

}
