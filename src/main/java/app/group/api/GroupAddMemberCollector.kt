/*
 * Asks the admin add-member endpoint to add memberId and emits the returned group data, raising
 * ApiHttpException for failures while the coroutine is active.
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

class GroupAddMemberCollector(
    private val groupId: String,
    private val memberId: String,
    private val request: GroupMemberUpdateReq
) {
    suspend fun collect(collector: FlowCollector<GroupCreateRes>) {
        // The result is stored here so that emit runs after the try; exceptions thrown by
        // downstream collectors are not caught or rewrapped.
        var data: GroupCreateRes? = null
        try {
            val response = GroupRepository.getService<GroupApiService>()
                .adminAddMember(memberId, request)

            if (response.code != 0) {
                val e = ApiHttpException(response.code, response.msg)
                // Only server error codes are tagged with groupId; the 0 and -1 exceptions built
                // in the catch carry none.
                e.groupId = groupId
                if (coroutineContext.isActive) {
                    throw e
                }
                return
            }

            data = response.data ?: throw ApiHttpException(-1, "data is null")

        } catch (e: Exception) {
            L.e(e)
            if (e is ApiHttpException && coroutineContext.isActive) {
                throw e
            } else if (coroutineContext.isActive && e is IOException && e.message == "Canceled") {
                throw ApiHttpException(0, e.toString())
            } else if (coroutineContext.isActive) {
                throw ApiHttpException(-1, e.toString())
            }
        }
        // data stays null only when an exception was swallowed because the coroutine was inactive,
        // and then nothing is emitted.
        data?.let { collector.emit(it) }
    }
}
