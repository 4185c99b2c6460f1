/*
 * Fetches one wallet by walletId as a cold flow, sending a new fetchWallet request on each
 * collection. The ApiService comes from the per-base-URL cache, or is created and stored there on
 * first use. Only a zero code with non-null data is emitted. Nonzero codes, null data and
 * transport errors are logged and thrown as ApiHttpException while the collecting coroutine is
 * active. Otherwise they are swallowed and the flow completes empty.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletData
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

class WalletFlow(
    private val walletId: String
) {

    fun build(): Flow<WalletData> = flow {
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

            val res = apiService.fetchWallet(walletId)
            if (res.code != 0) {
                val error = ApiHttpException(res.code, res.msg)
                if (currentCoroutineContext().isActive) {
                    throw error
                }
            } else {
                val data = res.data ?: throw ApiHttpException(-1, "data is null")
                // This emit is inside the try, so an exception thrown by the collector while it
                // handles the wallet is also logged. If that exception is not an ApiHttpException,
                // it reaches the caller re-wrapped as ApiHttpException(-1, …).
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
                    // When the coroutine is no longer active, nothing is thrown and the flow
                    // simply finishes.
                    if (currentCoroutineContext().isActive) {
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
