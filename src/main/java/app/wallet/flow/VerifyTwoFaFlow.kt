/*
 * Resolves or caches an ApiService for the current base URL in WalletRepository, then raises
 * NullPointerException without calling any endpoint, so it never emits. The catch logs that
 * exception and, while the coroutine is active, rethrows it as ApiHttpException with code -1. If
 * the coroutine is no longer active it returns normally.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.VerifyTwoFaData
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<VerifyTwoFaData>.verifyTwoFa() {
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
        throw NullPointerException()
    } catch (e: Exception) {
        L.e(e)
        if (e is ApiHttpException && coroutineContext.isActive) {
            throw e
        }
        if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        // When the coroutine is inactive none of these branches throw, so the error is only logged
        // and swallowed.
        if (coroutineContext.isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
