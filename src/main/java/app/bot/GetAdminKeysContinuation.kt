/*
 * Requests the admin key result from the server and emits it once as a cold flow, emitting nothing
 * on failure. The ApiService is reused from apiServices when the current base URL already has an
 * entry, otherwise built from HttpModule's Retrofit and stored under that URL. Errors reach the
 * collector as ApiHttpException only while its coroutine is active.
 */
package app.bot

import com.belvivia.moss.base.bot.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.GroupAdminKeyResult
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

/**
 * 获取Bot所属所有群的Admin pubkey
 */
fun BotRepository.getAdminKeys(): Flow<GroupAdminKeyResult> =
    flow {
        var data: GroupAdminKeyResult? = null
        try {
            // Reuse the cached service for this base URL or create and cache a new one
            val baseUrl = MossSdk.baseUrl()
            // A stored value that is not an ApiService makes this cast throw, which the catch
            // turns into code -1.
            val apiService = if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also { apiServices[baseUrl] = it }
            }
            val resp = apiService.getGroupAdminKeys()!!
            if (resp.code == 0) {
                data = resp.data ?: throw ApiHttpException(-1, "data is null")
            } else {
                val error = ApiHttpException(resp.code, resp.msg)
                if (currentCoroutineContext().isActive) throw error
            }
        } catch (e: Exception) {
            L.e(e)
            // Server codes pass through unchanged, so code 0 from the next check marks an
            // IOException reporting "Canceled", distinct from the success code 0 tested above.
            if (e is ApiHttpException && currentCoroutineContext().isActive) throw e
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
        // A failed run, or one whose collector went inactive, leaves data null and completes
        // without a value.
        if (data != null) emit(data)
    }
