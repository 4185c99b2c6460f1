/*
 * Sends a group owner transfer request for a user and exposes the outcome as a cold flow that
 * emits at most one value. Non-zero response codes become ApiHttpException tagged with groupId.
 * Other failures are wrapped with code 0 or -1, and all of them are dropped once the collecting
 * coroutine is no longer active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupOwnerTransferReq
import com.belvivia.moss.sdk.model.res.GroupOwnerTransferRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun groupOwnerTransferFlow(
    groupId: String,
    userId: String,
    request: GroupOwnerTransferReq
): Flow<GroupOwnerTransferRes> {
    return flow {
        var data: GroupOwnerTransferRes? = null
        try {
            val apiService = GroupRepository.resolveService()
            val response = apiService.groupOwnerTransfer(userId, request)
            if (response.code != 0) {
                ApiHttpException(response.code, response.msg).apply { this.groupId = groupId}
                    .also {
                        if (currentCoroutineContext().isActive) {
                            throw it
                        }
                    }
                // Cancelled: finish quietly without emitting
                return@flow
            }
            data = response.data ?: throw ApiHttpException(-1, "data is null")
        } catch (e: Exception) {
            // Every caught exception reaches L.e before the activity checks, so L.e sees failures
            // even when they are swallowed afterwards.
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
        // data is null here only when the catch swallowed a failure, so nothing is emitted.
        data?.let { emit(it) }
    }
}
