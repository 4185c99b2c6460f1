/*
 * Builds a cold flow that asks the wallet API to turn off two-factor authentication for the given
 * request. On success it emits the server's data, or true when the reply carries none. The
 * ApiService comes from the WalletRepository map keyed by the current base URL. While the
 * collector is still active, every failure is logged and rethrown as an ApiHttpException.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletSignReq
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext

fun disableTwoFaCall(request: WalletSignReq): Flow<Any?> = flow {
    try {
        val baseRepo = WalletRepository
        val baseUrl = MossSdk.getBaseUrl()
        // Reuse the cached service for this base URL, or create and cache one
        (if (baseRepo.apiServices.containsKey(baseUrl)) {
            (baseRepo.apiServices[baseUrl] as ApiService)
        } else HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
            baseRepo.apiServices[baseUrl] = it as Any
        }).disableTwoFa(request).let {
            // A code of 0 marks success, and any other code becomes an ApiHttpException with the
            // server's code and message.
            if (it.code == 0) {
                val data: Any = it.data ?: true
                emit(data)
            } else {
                val error = ApiHttpException(it.code, it.msg)
                if (currentCoroutineContext().isActive) throw error
            }
        }

    } catch (e: Exception) {
        // Cancellation is rethrown untouched, so a cancelled collector stops instead of getting an
        // API error.
        if (e is CancellationException) throw e
        L.e(e)
        if (e is ApiHttpException && currentCoroutineContext().isActive)
            throw e
        else if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled")
            throw ApiHttpException(0, e.toString())
        else if (currentCoroutineContext().isActive)
            throw ApiHttpException(-1, e.toString())
    }
}
