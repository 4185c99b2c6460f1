/*
 * Sends a join-request decision for groupCode and emits the response data, which may be null, when
 * the server code is 0. Failures are logged and surface as ApiHttpException. There is no emitting
 * guard here, so an exception thrown out of emit by the collector also lands in this catch and
 * follows the same rules.
 */
package app.contact.join

import com.belvivia.moss.contact.data.ApiService
import com.belvivia.moss.sdk.model.req.HandleJoinRequestsReq
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import java.io.IOException

fun handleJoinRequestsSuspend(groupId: String, groupCode: String, req: HandleJoinRequestsReq): Flow<GroupCreateRes?> {
    return flow {
        try {
            val services = ContactApiRepository.getApiService<ApiService>()
            val res = services.handleJoinRequests(groupCode, req)
            if (res.code == 0) {
                emit(res.data)
            } else {
                if (currentCoroutineContext().isActive) throw ApiHttpException(res.code, res.msg)
            }
        } catch (e: Exception) {
            L.e(e)
            // Only this branch sets groupId; the wrapped exceptions with codes 0 and -1 below
            // carry none.
            if (e is ApiHttpException && currentCoroutineContext().isActive) throw e.also {
                it.groupId = groupId
            }
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") throw ApiHttpException(code = 0, message = e.toString())
            if (currentCoroutineContext().isActive) throw ApiHttpException(code = -1, message = e.toString())
        }
    }
}
