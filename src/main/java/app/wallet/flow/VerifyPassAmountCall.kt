/*
 * Builds a cold flow that sends a pass-amount verification request to the wallet API and emits the
 * returned VerifyPassAmountData once. The ApiService comes from WalletRepository's map keyed by
 * the current base URL. The reply's code decides between emitting and failing. The catch block
 * logs each exception and, while the collector is active, turns it into an ApiHttpException.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.VerifyPassAmountData
import com.belvivia.moss.wallet.model.VerifyPassAmountReq
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.currentCoroutineContext

fun verifyPassAmountCall(request: VerifyPassAmountReq): Flow<VerifyPassAmountData> = flow {
    try {
        val baseRepo = WalletRepository
        val baseUrl = MossSdk.getBaseUrl()
        // Reuse the cached service for this base URL, or create and cache one
        (if (baseRepo.apiServices.containsKey(baseUrl)) {
            (baseRepo.apiServices[baseUrl] as ApiService)
        } else HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
            baseRepo.apiServices[baseUrl] = it as Any
        }).verifyPassAmount(request).let {
            if (it.code == 0) {
                // Code 0 with null data is still an error with code -1, so collectors never
                // receive null.
                val data = it.data ?: throw ApiHttpException(-1, "data is null")
                emit(data)
            } else {
                val error = ApiHttpException(it.code, it.msg)
                if (currentCoroutineContext().isActive) throw error
            }
        }

    } catch (e: Exception) {
        L.e(e)
        if (e is ApiHttpException && currentCoroutineContext().isActive)
            // Server errors keep their own code and message, and the branches below cover only
            // other failures.
            throw e
        else if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled")
            // For example, an IOException with the exact message "Canceled" surfaces as
            // ApiHttpException(0, ...), while any other IOException or runtime error surfaces with
            // code -1.
            throw ApiHttpException(0, e.toString())
        else if (currentCoroutineContext().isActive)
            throw ApiHttpException(-1, e.toString())
    }
}
