/*
 * Sends a withdraw-address verification request through the per-base-URL ApiService cached in
 * WalletRepository, and emits the returned VerifyAddressData when the response code is 0.
 * Failures, including a null payload, end as ApiHttpException while the coroutine is active and
 * are swallowed after it is cancelled.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.VerifyAddressData
import com.belvivia.moss.wallet.model.VerifyWithdrawAddressReq
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<VerifyAddressData>.verifyWithdrawAddress(request: VerifyWithdrawAddressReq) {
    try {
        val repository: BaseRepository<*> = WalletRepository
        val baseUrl = MossSdk.baseUrl()
        // Reuse the service cached for this base URL, or create and cache a new one
        val service = if (repository.apiServices.containsKey(baseUrl)) {
            repository.apiServices[baseUrl] as ApiService
        } else {
            HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                repository.apiServices[baseUrl] = it
            }
        }
        // The request is passed through as given. Any network or parsing exception thrown here is
        // caught below and mapped to code 0 or -1.
        val data = service.verifyWithdrawAddress(request)
        if (data.code != 0) {
            val error = ApiHttpException(data.code, data.msg)
            if (coroutineContext.isActive) {
                throw error
            }
            return
        }
        // A zero code with no payload is treated as an error with code -1 rather than emitting
        // null.
        emit(data.data ?: throw ApiHttpException(-1, "data is null"))
    } catch (e: Exception) {
        L.e(e)
        if (e is ApiHttpException && coroutineContext.isActive) {
            throw e
        }
        if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (coroutineContext.isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
