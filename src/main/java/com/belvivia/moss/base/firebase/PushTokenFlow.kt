/*
 * Registers a push token with the server at the SDK's current base URL and emits the response to
 * the caller's collector. The raw token string is wrapped in a PushToken body first. Services are
 * looked up in, or added to, the repository's map keyed by base URL. Failures surface as
 * ApiHttpException while the coroutine stays active.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.PushToken
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class PushTokenFlow(val token: String) {
    suspend fun collect(collector: FlowCollector<Any>) {
        collector.apply {
            try {
                val pushToken = PushToken(token)
                val baseUrl = MossSdk.baseUrl()
                // Reuse the cached service for this base URL, or create and cache a new one
                val service = if (FirebaseApiRepository.apiServices.containsKey(baseUrl)) {
                    FirebaseApiRepository.apiServices[baseUrl] as ApiService
                } else {
                    HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                        FirebaseApiRepository.apiServices[baseUrl] = it
                    }
                }
                val response = service.updateToken(
                    pushToken
                )
                // Any code other than 0 is a rejection. When the coroutine has been cancelled,
                // collect returns silently instead of throwing.
                if (response.code != 0) {
                    val exception = ApiHttpException(response.code, response.msg)
                    if (currentCoroutineContext().isActive) {
                        throw exception
                    }
                    return
                }
                // Emits the response data, or true if the server sent none.
                response.data?.let { emit(it) } ?: emit(true)
            } catch (e: Exception) {
                L.e(e)
                // This branch rethrows the rejection from above as is. An IOException with message
                // Canceled is rewrapped with code 0, and any other exception with -1. After
                // cancellation the error is only logged and collect returns normally.
                if (e is ApiHttpException && currentCoroutineContext().isActive) {
                    throw e
                } else if (
                    currentCoroutineContext().isActive &&
                    e is IOException &&
                    e.message == "Canceled"
                ) {
                    throw ApiHttpException(0, e.toString())
                } else if (currentCoroutineContext().isActive) {
                    throw ApiHttpException(-1, e.toString())
                }
            }
        }
    }
}
