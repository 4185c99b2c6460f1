/*
 * Calls the group service's memberAlias for one user and exposes the outcome as a cold flow that
 * emits at most one value. Non-zero codes become ApiHttpException tagged with groupId. Other
 * failures are wrapped with code 0 or -1, and all of them are dropped once the collecting
 * coroutine is inactive.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupMemberAliasReq
import com.belvivia.moss.sdk.model.res.GroupMemberAliasRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun groupMemberAliasFlow(
    groupId: String,
    userId: String,
    request: GroupMemberAliasReq
): Flow<GroupMemberAliasRes> {
    return flow {
        try {
            val apiService = GroupRepository.resolveService()
            val response = apiService.memberAlias(userId, request)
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
            // Emit sits inside the try, so an exception thrown by the collector while handling the
            // value also reaches the catch; unless it is an ApiHttpException, it is rethrown as
            // code -1.
            emit(response.data ?: throw ApiHttpException(-1, "data is null"))
        } catch (e: Exception) {
            L.e(e)
            // Checked first so a server error code, or the data-is-null failure, keeps its own
            // code instead of being rewrapped as -1.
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
