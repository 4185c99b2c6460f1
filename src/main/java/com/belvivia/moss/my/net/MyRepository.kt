/*
 * Wraps both ApiService calls in cold flows that run on the IO dispatcher and end with either one
 * emitted value or an ApiHttpException. Both methods share one shape. Each picks or builds an
 * ApiService for the current SDK base URL from the inherited apiServices cache, makes the call,
 * checks the response code and then emits. Nothing runs until the returned flow is collected.
 */
package com.belvivia.moss.my.net

import com.belvivia.moss.my.model.TerminateUserReq
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.Feedback
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

object MyRepository : BaseRepository<ApiService>() {

    suspend fun postFeedback(feedback: Feedback): Flow<Any> {
        return flow {
            try {
                // Reuse the cached service for this base URL, or create and cache one
                val baseUrl = MossSdk.getBaseUrl()
                val apiService = if (apiServices.containsKey(baseUrl)) {
                    apiServices[baseUrl] as ApiService
                } else {
                    // The new service is cached under its base URL, so later calls with the same
                    // URL reuse it, and a changed URL gets its own entry.
                    HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                        apiServices[baseUrl] = it
                    }
                }
                val response = apiService.postFeedback(feedback)
                // A non-zero code is a server failure. For example, code 401 becomes
                // ApiHttpException(401, msg), which the catch below logs and rethrows unchanged.
                if (response.code != 0) {
                    val exception = ApiHttpException(response.code, response.msg)
                    if (currentCoroutineContext().isActive) {
                        throw exception
                    } else return@flow
                }
                // Non-null data is emitted as the single result; a success with null data emits
                // true instead.
                response.data?.let {
                    emit(it)
                    return@flow
                }
                emit(true)
            } catch (e: Exception) {
                L.e(e)
                if (e is ApiHttpException && currentCoroutineContext().isActive) {
                    throw e
                }
                // An IOException whose message is exactly "Canceled" maps to code 0, and any other
                // exception maps to -1. This keeps them apart from server failures, which carry
                // their own non-zero code.
                if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                    throw ApiHttpException(0, e.toString())
                }
                // Once the coroutine is no longer active, the error is only logged and the flow
                // completes without emitting.
                if (currentCoroutineContext().isActive) {
                    throw ApiHttpException(-1, e.toString())
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Same steps and error mapping as postFeedback, aimed at the termination endpoint.
     */
    suspend fun terminateUser(req: TerminateUserReq): Flow<Any> {
        return flow {
            try {
                // Reuse the cached service for this base URL, or create and cache one
                val baseUrl = MossSdk.getBaseUrl()
                val apiService = if (apiServices.containsKey(baseUrl)) {
                    apiServices[baseUrl] as ApiService
                } else {
                    HttpModule.getRetrofit(baseUrl).create(ApiService::class.java).also {
                        apiServices[baseUrl] = it
                    }
                }
                val response = apiService.terminateUser(req)
                if (response.code != 0) {
                    val exception = ApiHttpException(response.code, response.msg)
                    if (currentCoroutineContext().isActive) {
                        throw exception
                    } else return@flow
                }
                response.data?.let {
                    emit(it)
                    return@flow
                }
                emit(true)
            } catch (e: Exception) {
                L.e(e)
                if (e is ApiHttpException && currentCoroutineContext().isActive) {
                    throw e
                }
                if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                    throw ApiHttpException(0, e.toString())
                }
                if (currentCoroutineContext().isActive) {
                    throw ApiHttpException(-1, e.toString())
                }
            }
        }.flowOn(Dispatchers.IO)
    }

}
