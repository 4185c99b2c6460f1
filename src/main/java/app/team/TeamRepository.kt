/*
 * Fetches team messages and the team profile as single-value flows. Both methods share one cached
 * Retrofit service per base URL in the inherited apiServices map. Each call resolves that service
 * and calls the endpoint. It emits the response data only when the server code is 0 and the data
 * is non-null. While the collector is still active, any failure is logged and rethrown as
 * ApiHttpException. After cancellation, errors are only logged and the flow completes without
 * emitting.
 */
package app.team


import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.res.TeamMessagesInfo
import com.belvivia.moss.sdk.model.res.TeamProfileInfo
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.net.http.BaseRepository
import com.belvivia.moss.sdk.net.http.HttpModule
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import java.io.IOException

object TeamRepository : BaseRepository<TeamApiService>() {

    fun teamMessages(pageSize: Int, teamId: String, userId: String, cursor: String): Flow<TeamMessagesInfo> {
        return flow {
            try {
                val baseUrl = MossSdk.getBaseUrl()
                // Reuse the cached service for this base URL, or create and cache one
                val executeHttp = if (apiServices.containsKey(baseUrl)){
                    apiServices[baseUrl] as TeamApiService
                }else{
                    HttpModule.getRetrofit(baseUrl).create(TeamApiService::class.java).apply {
                        apiServices[baseUrl] = this
                    }
                }
                // The ids, pageSize and cursor are forwarded unchanged to the endpoint.
                val executeService = executeHttp.teamMessages(teamId, userId, pageSize, cursor)

                // A non-zero code such as 1001 becomes ApiHttpException(1001, msg). It is caught
                // below, logged and rethrown with that code.
                if (executeService.code != 0) {
                    val error = ApiHttpException(executeService.code, executeService.msg)
                    if (currentCoroutineContext().isActive) {
                        throw error
                    }
                    // Reached only when the coroutine is no longer active, so the flow ends empty.
                    return@flow
                }
                // Code 0 with null data is still treated as an error, with code -1.
                emit(executeService.data ?: throw ApiHttpException(-1, "data is null"))
            } catch (e: Exception) {
                L.e(e)
                // API errors keep their original code instead of being rewrapped.
                if (e is ApiHttpException && currentCoroutineContext().isActive) {
                    throw e
                }
                // An IOException whose message is "Canceled" maps to code 0. Other failures fall
                // through and get -1.
                if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                    throw ApiHttpException(0, e.toString())
                }
                if (currentCoroutineContext().isActive) {
                    throw ApiHttpException(-1, e.toString())
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun teamProfile(): Flow<TeamProfileInfo> {
        return flow {
            try {
                val baseUrl = MossSdk.getBaseUrl()
                // Reuse the cached service for this base URL, or create and cache one
                val executeHttp = if (apiServices.containsKey(baseUrl)){
                    apiServices[baseUrl] as TeamApiService
                }else{
                    HttpModule.getRetrofit(baseUrl).create(TeamApiService::class.java).apply {
                        apiServices[baseUrl] = this
                    }
                }
                // Cache lookup, code check and error mapping match teamMessages step for step.
                val executeService = executeHttp.teamProfile()

                if (executeService.code != 0) {
                    val error = ApiHttpException(executeService.code, executeService.msg)
                    if (currentCoroutineContext().isActive) {
                        throw error
                    }
                    return@flow
                }
                emit(executeService.data ?: throw ApiHttpException(-1, "data is null"))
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
        }
    }

}
