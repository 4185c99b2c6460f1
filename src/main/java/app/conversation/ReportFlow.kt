/*
 * Posts a Report and emits the server's data into a flow of Any. The ApiService is looked up in
 * ConversationRepository's base-URL cache, or created from Retrofit and cached. Nonzero codes and
 * exceptions are logged. They are rethrown as ApiHttpException only while the coroutine is active,
 * so a cancelled collector gets neither a value nor an error.
 */
package app.conversation

import com.belvivia.moss.home.data.ApiService
import com.belvivia.moss.home.model.Report
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<Any>.reportFlow(
    report: Report
) {
    try {
        val baseUrl = MossSdk.getBaseUrl()

        // This shares the cache with burnConfigFlow, so both reuse one service per base URL.
        val apiService =  if (ConversationRepository.getApiServices().containsKey(baseUrl)) {
            ConversationRepository.getApiServices()[baseUrl] as ApiService
        } else {
            val service =
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
            ConversationRepository.getApiServices()[baseUrl] =
                service as Any
            service as ApiService
        }

        val basicResponse = apiService.report(
            body = report
        )
        if (basicResponse.code != 0) {
            val httpException = ApiHttpException(basicResponse.code, basicResponse.msg)
            if (coroutineContext.isActive) {
                throw httpException
            }
            return
        }
        // Null data is replaced by true, so any successful report emits exactly one value.
        emit(basicResponse.data ?: true)
    } catch (e: Exception) {
        L.e(e)

        // Errors are only passed on while the collector is still active
        if (e is ApiHttpException) {
            if (coroutineContext.isActive) {
                throw e
            }
        }

        // A cancellation IOException becomes code 0. Any other non-API exception becomes code -1,
        // carrying e.toString() as its message.
        if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (coroutineContext.isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
