/*
 * Fetches the signed service agreements as a cold flow, so each collection makes one new request
 * and emits at most one WalletServiceAgreementDataRes. It looks up or creates the ApiService for
 * the current SDK base URL, calls signedAgreements, and keeps the payload only when the code is 0
 * and data is present. Every failure is logged and reaches the collector as an ApiHttpException.
 * If the collecting coroutine is no longer active, the flow completes without a value.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import com.belvivia.moss.wallet.model.WalletServiceAgreementDataRes
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

class SignedAgreementsFlow() {

    fun build(): Flow<WalletServiceAgreementDataRes> = flow {
        var result: WalletServiceAgreementDataRes? = null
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

            val res = apiService.signedAgreements()
            // A nonzero code becomes an ApiHttpException that is thrown into the catch below, so
            // it is logged there and then rethrown.
            if (res.code != 0) {
                val error = ApiHttpException(res.code, res.msg)
                if (currentCoroutineContext().isActive) {
                    throw error
                }
            } else {
                val data = res.data ?: throw ApiHttpException(-1, "data is null")
                result = data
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
                        // An IOException whose message is exactly "Canceled" maps to code 0, and
                        // any other non-API exception maps to code -1.
                        if (e is IOException && e.message == "Canceled") {
                            throw ApiHttpException(0, e.toString())
                        }
                        throw ApiHttpException(-1, e.toString())
                    }
                }
            }
        }
        // The emit sits after the try, so an exception thrown by the collector is not caught,
        // logged or wrapped here.
        result?.let { emit(it) }
    }

}
