/*
 * Sends a push message to the SDK's current base URL and emits the result to the caller's
 * collector. Every failure is reported as ApiHttpException. One service per base URL is cached in
 * the repository's shared map, so later requests to the same URL reuse it.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.base.firebase.model.PushMessage
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class PushMessageFlow(val message: PushMessage) {
    suspend fun collect(collector: FlowCollector<Any>) {
        collector.apply {
            try {
                val baseUrl = MossSdk.baseUrl()
                // Reuse the cached service for this base URL, or create and cache a new one
                val service = if (FirebaseApiRepository.apiServices.containsKey(baseUrl)) {
                    FirebaseApiRepository.apiServices[baseUrl] as ApiService
                } else {
                    HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                        FirebaseApiRepository.apiServices[baseUrl] = it
                    }
                }
                val response = service.pushMessage(message)
                // A nonzero code is a server failure. If the coroutine was cancelled, collect
                // returns without emitting.
                if (response.code != 0) {
                    val exception = ApiHttpException(response.code, response.msg)
                    if (currentCoroutineContext().isActive) {
                        throw exception
                    }
                    return
                }
                // A null data field emits true instead, so success always emits exactly one value.
                response.data?.let { emit(it) } ?: emit(true)
            } catch (e: Exception) {
                L.e(e)
                // The server error thrown above also lands here and is rethrown unchanged. An
                // IOException saying Canceled maps to code 0, and anything else to -1. Once the
                // coroutine is inactive, the error is only logged.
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
