/*
 * Fetches upgrade info for the SDK's current base URL and export language and emits it into the
 * flow. Every failure is logged and surfaces as an ApiHttpException, but only while the calling
 * coroutine is still active. Once it is cancelled, the function returns without emitting or
 * throwing.
 */
package app.upgrade

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.AppUpgrade
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.Language
import com.belvivia.moss.toolkit.data.ApiService
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend inline fun FlowCollector<AppUpgrade>.emitUpgrade() {
    try {
        val repository = ToolkitRepository
        val baseUrl = MossSdk.getBaseUrl()
        // Reuse the service cached for this base URL, otherwise create and cache it
        val apiService = if (repository.apiServices.containsKey(baseUrl)) {
            repository.apiServices[baseUrl] as ApiService
        } else {
            val created = HttpModule.getRetrofit(baseUrl).create(ApiService::class.java)
            repository.apiServices[baseUrl] = created as Any
            created
        }
        val baseResponse = apiService.upgrade(Language.getExportLanguage())
        // A nonzero code is thrown here, caught below, logged, then rethrown if still active.
        if (baseResponse.code != 0) {
            val exception = ApiHttpException(baseResponse.code, baseResponse.msg)
            if (coroutineContext.isActive) {
                throw exception
            }
            return
        }
        val appUpgrade =
            baseResponse.data ?: throw ApiHttpException(-1, "data is null")
        emit(appUpgrade)
    } catch (e: Exception) {
        L.e(e)
        if (e is ApiHttpException) {
            if (coroutineContext.isActive) {
                throw e
            }
        } else if (coroutineContext.isActive && e is IOException && "Canceled" == e.message) {
            throw ApiHttpException(0, e.toString())
        } else if (coroutineContext.isActive) {
            throw ApiHttpException(-1, e.toString())
        }
    }
}
