package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.util.L
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

/**
 * Catch step of [GroupMemberRepo.queryMemberList]: a DBException is only logged, anything else is
 * rethrown as one while the coroutine is active.
 */
class GroupMemberListErrorHandler :
    suspend (FlowCollector<List<GroupMemberDto>?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<GroupMemberDto>?>, error: Throwable) {
        L.e(error.toString())
        if (error !is DBException && coroutineContext.isActive) {
            throw DBException(false, -1, error.toString())
        }
    }
}
