/*
 * Fetches the current wallet user's profile, with no parameters, and emits it as the flow's only
 * value. The service comes from the repository cache keyed by base URL and is built through
 * HttpModule's Retrofit on first use. Error handling matches the other fetch flows: everything is
 * logged, and it is rethrown as ApiHttpException only while the coroutine is active.
 */
package app.wallet.flow

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.WalletUserProfileData
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.wallet.data.ApiService
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class FetchWalletUserProfileFlow : suspend (FlowCollector<WalletUserProfileData>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<WalletUserProfileData>) {
        try {
            val repository = WalletRepository.instance
            val app = MossSdk.app
            val baseUrl = MossSdk.getBaseUrl()

            // One service instance is cached per base URL
            var apiService: ApiService =
                if (repository.apiServices.containsKey(baseUrl)) {
                    repository.apiServices[baseUrl] as ApiService

                } else {
                    val apiService = HttpModule
                        .getRetrofit(baseUrl)
                        .create(ApiService::class.java)

                    repository.apiServices[baseUrl] = apiService
                    apiService
                }


            val res = apiService.fetchWalletUserProfile()

            // With code 0 but null data, the thrown ApiHttpException(-1, "data is null") is caught
            // below and rethrown unchanged by the first check.
            if (res.code == 0) {
                collector.emit(res.data ?: throw ApiHttpException(-1, "data is null"))
            } else {
                val error = ApiHttpException(res.code, res.msg)
                if (coroutineContext.isActive) {
                    throw error
                }
            }
        } catch (e: Exception) {
            L.e(e)

            // Errors are only rethrown while the collecting coroutine is still active
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            }

            if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }

            // Once the coroutine is no longer active, including after cancellation, every caught
            // exception is only logged, and the flow completes without a value.
            if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
