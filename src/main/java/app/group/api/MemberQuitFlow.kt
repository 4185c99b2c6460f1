/*
 * Asks the group service to process a member quit and emits the outcome into the calling flow.
 * Only the member ID and request body go into the call; the group ID is just attached to a
 * failing-code error. Errors are logged and rethrown as ApiHttpException only while the coroutine
 * stays active.
 */
package app.group.api

import com.belvivia.moss.sdk.model.req.GroupMemberQuitReq
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

suspend fun FlowCollector<Any>.memberQuitFlow(
    groupId: String,
    memberId: String,
    quitReq: GroupMemberQuitReq
) {
    try {
        val api = GroupRepository.resolveService()
        val res = api.memberQuit(memberId, quitReq)
        if (res.code == 0) {
            // No payload still counts as success
            res.data?.also {
                emit(it)
            } ?: emit(true)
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
