/*
 * Builds a cold flow that asks the server to delete one push token and reports failures as
 * ApiHttpException. Each collection looks up or creates the ApiService for the current base URL,
 * calls deleteToken, then emits the response data, or true when that data is null.
 */
package com.belvivia.moss.base.firebase

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.base.firebase.model.PushToken
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun deleteTokenFlow(token: String): Flow<Any?> {
    return flow {
        try {
            val pushToken = PushToken(token)
            val baseUrl = MossSdk.getBaseUrl()
            val apiServices = FirebaseApiRepository.apiServices
            // Reuse the service cached for this base URL, or create and cache one
            val apiService: ApiService = if (apiServices.containsKey(baseUrl)) {
                apiServices[baseUrl] as ApiService
            } else {
                HttpModule.getRetrofit(baseUrl).create(
                    ApiService::class.java
                ).also {
                    apiServices[baseUrl] = it as Any
                }
            }
            val apiResponse = apiService.deleteToken(pushToken)
            // A nonzero code counts as failure; the exception thrown here lands in the catch
            // below, which logs it and rethrows it unchanged.
            if (apiResponse.code != 0) {
                val e = ApiHttpException(apiResponse.code, apiResponse.msg)
                // Once the collecting coroutine is cancelled, the flow ends quietly without
                // emitting or throwing.
                if (coroutineContext.isActive) {
                    throw e
                } else return@flow
            }
            apiResponse.data?.let {
                emit(it)
            } ?: emit(true)
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException) {
                if (coroutineContext.isActive) {
                    throw e
                } else return@flow
            }
            // An IOException whose message is exactly "Canceled" becomes code 0, and any other
            // exception becomes code -1, so a collector can tell the two apart.
            if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            // When the coroutine is no longer active, the error is only logged and the flow
            // completes empty.
            if (coroutineContext.isActive) throw ApiHttpException(-1, e.toString())
        }
    }
}
