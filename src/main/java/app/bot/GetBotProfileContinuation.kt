/*
 * Loads the bot's profile from the server and emits it once through a cold flow. Each collection
 * resolves the ApiService for the current base URL, reusing the one in apiServices or creating and
 * storing a new one. The response is unwrapped only when its code is 0. Every other outcome is
 * thrown as an ApiHttpException, or swallowed once the collector is inactive, so the flow
 * completes with no value.
 */
package app.bot

import com.belvivia.moss.base.bot.ApiService
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.BotProfile
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

fun BotRepository.getBotProfile(): Flow<BotProfile> =
    flow {
        var profile: BotProfile? = null
        try {
            // Reuse the cached service for this base URL or create and cache a new one
            val baseUrl = MossSdk.baseUrl()
            val apiService = if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also { apiServices[baseUrl] = it }
            }
            // The !! turns a null reply into an exception that the catch reports as code -1.
            val resp = apiService.getBotProfile()!!
            if (resp.code == 0) {
                profile = resp.data ?: throw ApiHttpException(-1, "data is null")
            } else {
                val error = ApiHttpException(resp.code, resp.msg)
                if (currentCoroutineContext().isActive) throw error
            }
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) throw e
            // For example, an IOException with message "Canceled" yields ApiHttpException(0,
            // "java.io.IOException: Canceled"), since toString prefixes the class name.
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
        // Runs outside the try, so an exception thrown by the downstream collector during emit is
        // neither caught nor remapped here.
        profile?.let { emit(it) }
    }
