/*
 * Fetches the group generate-key result and emits it into the collecting flow. It takes the
 * ApiService cached under the current base URL in BotRepository's api-service map, or builds one
 * from the plain Retrofit and caches it. A nonzero response code or missing data becomes an
 * ApiHttpException. Every failure is logged and, while the coroutine is active, rethrown as an
 * ApiHttpException.
 */
package app.bot

import com.belvivia.moss.base.bot.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.GroupGenerateKeyResult
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<GroupGenerateKeyResult>.getGenerateKeysFlow(
) {

    // Kept outside the try so emit runs after the catch. If an error is swallowed because the
    // coroutine is inactive, result stays null and nothing is emitted.
    var result: GroupGenerateKeyResult? = null
    try {
        val baseUrl = MossSdk.getBaseUrl()

        // This map is separate from profileServices. Entries are stored as Any and cast back on
        // each read.
        val apiService =  if (BotRepository.getApiServices().containsKey(baseUrl)) {
            BotRepository.getApiServices()[baseUrl] as ApiService
        } else {
            val service =
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
            BotRepository.getApiServices()[baseUrl] =
                service as Any
            service as ApiService
        }

        // A null response fails the !! with a NullPointerException, which the catch turns into
        // ApiHttpException(-1, ...).
        val basicResponse = apiService.getGroupGenerateKeys()!!
        if (basicResponse.code != 0) {
            val httpException = ApiHttpException(basicResponse.code, basicResponse.msg)
            if (coroutineContext.isActive) {
                // This throw lands in the catch below, which logs it and rethrows the same
                // exception.
                throw httpException
            }
            return
        }

        val data = basicResponse.data ?: run {
            val httpException = ApiHttpException(-1, "data is null")
            throw httpException
        }

        result = data
    } catch (e: Exception) {
        L.e(e)

        // Errors are only passed on while the collector is still active
        if (e is ApiHttpException) {
            if (coroutineContext.isActive) {
                throw e
            }
        }

        // A cancelled call, seen as an IOException with message "Canceled", maps to code 0. Any
        // other exception, such as a timeout, maps to code -1.
        if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
            throw ApiHttpException(0, e.toString())
        }
        if (coroutineContext.isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
    result?.let { emit(it) }
}
