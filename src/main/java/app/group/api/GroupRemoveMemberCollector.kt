/*
 * Asks the admin remove-member endpoint to drop memberId and emits the returned group data,
 * mapping failures to ApiHttpException while the coroutine is active.
 */
package app.group.api

import com.belvivia.moss.base.data.GroupApiService
import com.belvivia.moss.sdk.model.req.GroupMemberUpdateReq
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import com.belvivia.moss.sdk.net.http.ApiHttpException
import com.belvivia.moss.sdk.util.L
import java.io.IOException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class GroupRemoveMemberCollector(
    private val groupId: String,
    private val memberId: String,
    private val request: GroupMemberUpdateReq
) {
    suspend fun collect(collector: FlowCollector<GroupCreateRes>) {
        // Filled only on success and read after the try, so exceptions raised while emitting are
        // not logged or converted by the catch.
        var result: GroupCreateRes? = null
        try {
            val response = GroupRepository.getService<GroupApiService>()
                .adminRemoveMember(memberId, request)

            if (response.code != 0) {
                val e = ApiHttpException(response.code, response.msg)
                // groupId tags this server error for the caller and plays no part in the request
                // itself.
                e.groupId = groupId
                if (coroutineContext.isActive) {
                    throw e
                }
                return
            }

            val data = response.data ?: throw ApiHttpException(-1, "data is null")

            result = data

        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            } else if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                // An IOException whose message is exactly "Canceled" becomes code 0; any other
                // non-API exception becomes -1.
                throw ApiHttpException(0, e.toString())
            } else if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
        // Nothing is emitted when a swallowed exception left result null.
        result?.let { collector.emit(it) }
    }
}
