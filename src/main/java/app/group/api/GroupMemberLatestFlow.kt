/*
 * Fetches the latest member data using query parameters derived from a batch request plus a
 * request body, and exposes the result as a cold flow that emits at most one value. Unlike the
 * per-member calls, it has no groupId to tag errors with. It also lets a CancellationException
 * through unchanged while the coroutine is active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupBatchReq
import com.belvivia.moss.sdk.model.req.GroupMemberLatestReq
import com.belvivia.moss.sdk.model.res.GroupMemberLatestRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.util.toQueryMap
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun groupMemberLatestFlow(
    batchRequest: GroupBatchReq,
    latestRequest: GroupMemberLatestReq
): Flow<GroupMemberLatestRes> {
    return flow {
        try {
            val apiService = GroupRepository.resolveService()
            // The pairs from toQueryMap are copied into a new HashMap with nullable keys and
            // values before being passed to memberLatest.
            val query = HashMap<String?, String?>(batchRequest.toQueryMap())
            val response = apiService.memberLatest(query, latestRequest)
            if (response.code != 0) {
                ApiHttpException(response.code, response.msg).also {
                    if (currentCoroutineContext().isActive) {
                        throw it
                    }
                }
                // Cancelled: finish quietly without emitting
                return@flow
            }
            emit(response.data ?: throw ApiHttpException(-1, "data is null"))
        } catch (e: Exception) {
            L.e(e)
            // While active, a CancellationException is rethrown as is. Once inactive, it matches
            // none of the branches below, so it is swallowed and the flow ends without a value.
            if (e is CancellationException && currentCoroutineContext().isActive) {
                throw e
            }
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            }
            // Only an IOException whose message is exactly "Canceled" maps to code 0; an
            // IOException with message "timeout" falls through to code -1.
            if (currentCoroutineContext().isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            }
            if (currentCoroutineContext().isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
    }
}
