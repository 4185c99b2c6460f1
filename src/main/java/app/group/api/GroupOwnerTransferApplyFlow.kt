/*
 * Sends an owner-transfer apply request for a user and an apply id, and exposes the outcome as a
 * cold flow that emits at most one value. The data is emitted after the try block, so only
 * failures from the request itself are mapped to ApiHttpException. Exceptions from the collector
 * pass through untouched.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupOwnerTransferApplyReq
import com.belvivia.moss.sdk.model.res.GroupOwnerTransferApplyRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun groupOwnerTransferApplyFlow(
    groupId: String,
    userId: String,
    applyId: Long,
    request: GroupOwnerTransferApplyReq
): Flow<GroupOwnerTransferApplyRes> {
    return flow {
        var data: GroupOwnerTransferApplyRes? = null
        try {
            val apiService = GroupRepository.resolveService()
            // applyId is sent as its decimal string, so 42L becomes "42".
            val response = apiService.groupOwnerTransferApply(userId, applyId.toString(), request)
            if (response.code != 0) {
                ApiHttpException(response.code, response.msg).apply { this.groupId =
                    groupId
                }.also {
                    if (currentCoroutineContext().isActive) {
                        throw it
                    }
                }
                // Cancelled: finish quietly without emitting
                return@flow
            }
            // A zero code with no data still fails: it throws ApiHttpException(-1, "data is
            // null"), which the catch rethrows unchanged while the coroutine is active.
            data = response.data ?: throw ApiHttpException(-1, "data is null")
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
        data?.let { emit(it) }
    }
}
