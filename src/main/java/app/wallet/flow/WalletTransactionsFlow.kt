/*
 * Requests one page of a wallet's transactions and emits it as PageData<TransactionItemData>. The
 * request is rebuilt on every collection from the page number, wallet id, optional type filter and
 * optional cursor time. The ApiService is reused from the repository's cache keyed by the current
 * SDK base URL. A page is emitted only for code 0 with non-null data. Failures are logged and
 * surface as ApiHttpException, with code 0 for a "Canceled" IOException and -1 for other
 * unexpected errors, unless the coroutine is no longer active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.PageData
import com.belvivia.moss.wallet.model.TransactionItemData
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

/**
 * A null typeFilter or cursorTime is passed to walletTransactions as null, unchanged.
 */
class WalletTransactionsFlow(
    private val pageNum: Int,
    private val walletId: String,
    private val typeFilter: String?,
    private val cursorTime: Long?
) {

    fun build(): Flow<PageData<TransactionItemData>> = flow {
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

            // The filter is lowercased before sending, so "ABC" goes out as "abc".
            val res = apiService.walletTransactions(
                pageNum,
                walletId,
                typeFilter?.lowercase(),
                cursorTime
            )
            // A nonzero code is wrapped with the server's code and msg and thrown into the catch
            // below, which logs it and rethrows it while the coroutine is active.
            if (res.code != 0) {
                val error = ApiHttpException(res.code, res.msg)
                if (currentCoroutineContext().isActive) {
                    throw error
                }
            } else {
                val data = res.data ?: throw ApiHttpException(-1, "data is null")
                // The emit is inside the try, so a non-API exception thrown by the collector here
                // is also rewrapped with code -1.
                emit(data)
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
                        // This check compares the whole message exactly. Any other IOException,
                        // such as a timeout, falls through to code -1.
                        if (e is IOException && e.message == "Canceled") {
                            throw ApiHttpException(0, e.toString())
                        }
                        throw ApiHttpException(-1, e.toString())
                    }
                }
            }
        }
    }

}
