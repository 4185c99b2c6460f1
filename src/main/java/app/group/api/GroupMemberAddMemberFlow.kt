/*
 * Calls the group service's memberAddMember for one user and exposes the outcome as a cold flow
 * that emits at most one value. A zero code with data emits that data. Any other outcome throws
 * ApiHttpException while the collecting coroutine is active, and is dropped once it is not.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupMemberAddMemberReq
import com.belvivia.moss.sdk.model.res.GroupMemberAddMemberRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun groupMemberAddMemberFlow(
    groupId: String,
    userId: String,
    request: GroupMemberAddMemberReq
): Flow<GroupMemberAddMemberRes> {
    return flow {
        // Declared outside the try so the emit at the end runs after the catch, and an exception
        // thrown by the collector is not rewrapped here.
        var data: GroupMemberAddMemberRes? = null
        try {
            val apiService = GroupRepository.resolveService()
            val response = apiService.memberAddMember(userId, request)
            if (response.code != 0) {
                // groupId is only attached to the exception and is never sent with the request.
                // For example, code 403 becomes ApiHttpException(403, msg) tagged with groupId,
                // and the catch below passes it to L.e and rethrows it unchanged.
                ApiHttpException(response.code, response.msg).apply { this.groupId = groupId
                }.also {
                    if (currentCoroutineContext().isActive) {
                        throw it
                    }
                }
                // Cancelled: finish quietly without emitting
                return@flow
            }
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
