/*
 * Adds or removes group admins for a member and emits the service's result into the calling flow.
 * The modify type picks the endpoint, and a non-zero response code becomes an ApiHttpException
 * tagged with the group ID. Every caught failure is logged first and rethrown only while the
 * coroutine is active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.ModifyGroupAdminsReq
import com.belvivia.moss.sdk.model.res.ModifyGroupAdminRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.nostr.model.GroupAdminsModifyType
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<ModifyGroupAdminRes>.modifyAdminsFlow(
    groupId: String,
    modifyType: GroupAdminsModifyType,
    memberId: String,
    modifyReq: ModifyGroupAdminsReq
) {
    try {
        val api = GroupRepository.resolveService()

        // Only ADD selects the add endpoint; every other type falls through to removal.
        val res = if (modifyType == GroupAdminsModifyType.ADD) {
            api.addGroupAdmins(memberId, modifyReq)
        } else {
            api.removeGroupAdmins(memberId, modifyReq)
        }

        if (res.code == 0) {
            // Null data on a success code is reported as code -1 and rethrown through the catch
            // block below.
            emit(res.data ?: throw ApiHttpException(-1, "data is null"))
        } else {
            val error = ApiHttpException(res.code, res.msg).apply {
                this.groupId = groupId
            }
            if (currentCoroutineContext().isActive) throw error
        }
    } catch (e: Exception) {
        L.e(e)
        // Failures only propagate while the collector is still active
        when (e) {
            is ApiHttpException -> {
                if (currentCoroutineContext().isActive) throw e
            }

            else -> {
                if (currentCoroutineContext().isActive) {
                    if (e is IOException && e.message == "Canceled") {
                        throw ApiHttpException(0, e.toString())
                    } else {
                        throw ApiHttpException(-1, e.toString())
                    }
                }
            }
        }
    }
}
