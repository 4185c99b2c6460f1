/*
 * Sends a burn-config request and emits the result into a flow of Any. The ApiService comes from
 * ConversationRepository's base-URL cache and is created from Retrofit on a miss. A nonzero code
 * or any thrown exception is logged. While the coroutine is still active, it is rethrown as an
 * ApiHttpException.
 */
package app.conversation

import com.belvivia.moss.home.data.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.BurnConfigReq
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<Any>.burnConfigFlow(
    request: BurnConfigReq,
) {
    try {
        val baseUrl = MossSdk.getBaseUrl()

        // On a miss the service is stored as Any under the current base URL, so later calls for
        // that URL reuse it.
        val apiService =  if (ConversationRepository.getApiServices().containsKey(baseUrl)) {
            ConversationRepository.getApiServices()[baseUrl] as ApiService
        } else {
            val service =
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
            ConversationRepository.getApiServices()[baseUrl] =
                service as Any
            service as ApiService
        }

        val basicResponse = apiService.burnConfig(
            body = request
        )
        if (basicResponse.code != 0) {
            val httpException = ApiHttpException(basicResponse.code, basicResponse.msg)
            if (coroutineContext.isActive) {
                throw httpException
            }
            // If the coroutine is inactive, the call returns without emitting anything.
            return
        }
        // A successful response with null data still emits exactly one value, true.
        emit(basicResponse.data ?: true)
    } catch (e: Exception) {
        L.e(e)

        // Errors are only passed on while the collector is still active
        if (e is ApiHttpException) {
            if (coroutineContext.isActive) {
                throw e
            }
        }

        // A cancellation IOException maps to code 0, and every other exception maps to -1. An
        // ApiHttpException from the code check above is rethrown unchanged.
        if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (coroutineContext.isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
