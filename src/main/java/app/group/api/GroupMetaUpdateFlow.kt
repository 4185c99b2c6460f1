/*
 * Builds a cold flow that sends one metadata update for a group and emits the response data once,
 * turning each failure into ApiHttpException while the collecting coroutine is still active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupMetadataUpdateReq
import com.belvivia.moss.sdk.model.res.GroupMetadataUpdateRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun groupMetaUpdateFlow(
    groupId: String,
    groupCode: String?,
    updateReq: GroupMetadataUpdateReq
): Flow<GroupMetadataUpdateRes> {
    return flow {
        var result: GroupMetadataUpdateRes? = null
        try {
            val apiService = GroupRepository.resolveService()
            // The group code, when given, replaces the group id as the target of the request.
            val apiRes = apiService.updateGroupMeta(groupCode ?: groupId, updateReq)

            if (apiRes.code != 0) {
                val exception = ApiHttpException(apiRes.code, apiRes.msg)
                exception.groupId = groupId
                if (currentCoroutineContext().isActive) {
                    // This throw lands in the catch below, which logs it and rethrows it
                    // unchanged.
                    throw exception
                }
                return@flow
            }

            result = apiRes.data ?: throw ApiHttpException(-1, "data is null")
        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && currentCoroutineContext().isActive) {
                throw e
            } else if (currentCoroutineContext().isActive) {
                // An IOException whose message is exactly "Canceled" maps to code 0, and any other
                // failure maps to -1.
                if (e is IOException && e.message == "Canceled") {
                    throw ApiHttpException(0, e.toString())
                }
                throw ApiHttpException(-1, e.toString())
            }
        }
        result?.let { emit(it) }
    }
}
