/*
 * Fetches the wallet service agreement through the same per-base-URL ApiService cache in
 * WalletRepository, stores any returned payload in ServiceAgreementCache, and emits it when the
 * response code is 0. Errors follow one mapping, each only while the coroutine is active:
 * ApiHttpException passes through, an IOException whose message is "Canceled" becomes code 0, and
 * anything else becomes code -1.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes
import app.usercache.ServiceAgreementCache
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun FlowCollector<WalletServiceAgreementDataRes>.fetchServiceAgreement() {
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
        val data = service.fetchServiceAgreement()
        // The cache write happens before the code check, so a payload is stored even when the code
        // is nonzero and nothing is emitted.
        data.data?.let {
            ServiceAgreementCache.put(it)
        }
        if (data.code != 0) {
            val error = ApiHttpException(data.code, data.msg)
            if (coroutineContext.isActive) {
                throw error
            }
            return
        }
        emit(data.data ?: throw ApiHttpException(-1, "data is null"))
    } catch (e: Exception) {
        L.e(e)
        if (e is ApiHttpException && coroutineContext.isActive) {
            throw e
        }
        // Checked after the ApiHttpException branch, so for example an IOException("Canceled")
        // maps to ApiHttpException(0, ...).
        if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (coroutineContext.isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
