/*
 * Fetches events as a cold flow that emits one list on success and nothing otherwise. Each
 * collection reuses the ApiService stored in apiServices under the current base URL, creating and
 * storing one if absent. While the collector is active, each failure is rethrown as an
 * ApiHttpException.
 */
package app.bot

import com.belvivia.moss.base.bot.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.FetchEventsRequest
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.nostr.model.Event
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

fun BotRepository.fetchEvents(request: FetchEventsRequest): Flow<List<Event>> =
    flow {
        var events: List<Event>? = null
        try {
            // Reuse the cached service for this base URL or create and cache a new one
            val baseUrl = MossSdk.baseUrl()
            val apiService = if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also { apiServices[baseUrl] = it }
            }
            val resp = apiService.fetchEvents(request)!!
            if (resp.code == 0) {
                // Code 0 with a null payload is thrown here, caught below and rethrown to the
                // collector as code -1.
                events = resp.data ?: throw ApiHttpException(-1, "data is null")
            } else {
                val error = ApiHttpException(resp.code, resp.msg)
                if (currentCoroutineContext().isActive) throw error
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) throw e
            // An IOException whose message is exactly "Canceled" becomes code 0, while a server
            // reply with code 5 stays ApiHttpException(5, msg) via the line above.
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
        // Events stays null on every failure path, including errors dropped after the collector
        // went inactive, so nothing is emitted then.
        events?.let { emit(it) }
    }
