/*
 * A flow body that loads the member rows of one group through GroupMemberRepo.queryMemberRows and
 * emits them as a single list, which can be null. On failure the error is shown in debug builds
 * and then rethrown as DBException, flagged with whether the cause was a WCDBException.
 * GroupMemberRepo.queryMemberList wraps it in a flow.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.GroupMemberDto
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class GroupMemberQueryFlow(private val repo: GroupMemberRepo, private val id: String) :
    suspend (FlowCollector<List<GroupMemberDto>?>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<GroupMemberDto>?>,
    ) {
        try {
            val result = repo.queryMemberRows(id)
            collector.emit(result)
        } catch (throwable: Throwable) {
            L.e(throwable)
            if (MossSdk.isDebug) {
                androidx.databinding.UiHelpers.showError(throwable, StringBuilder("DBException: "))
            }
            val isWcdbError = throwable is WCDBException
            // Errors after cancellation are dropped; otherwise they surface as DBException.
            if (coroutineContext.isActive) {
                // The code is always -1 and the message is the cause's toString; the cause itself
                // is not passed on.
                throw DBException(
                    isWcdbError,
                    -1,
                    throwable.toString()
                )
            }
        }
    }
}
