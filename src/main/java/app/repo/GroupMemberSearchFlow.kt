/*
 * A flow body that loads every group member across all groups, joined with their user metadata, as
 * SearchContact rows and emits them as one list. The SQL aliases the columns to the search contact
 * field names and adds a constant 0 column. The inner join leaves out members who have no
 * user_metadata row. Failures take the same path as in GroupMemberQueryFlow: shown in debug
 * builds, then rethrown as DBException while the coroutine is still active.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class GroupMemberSearchFlow(private val repo: GroupMemberRepo) :
    suspend (FlowCollector<List<SearchContact>?>) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<List<SearchContact>?>,
    ) {
        try {
            val result = BaseRepo.queryList(
                "SELECT gm.pubkey AS id,um.name,um.alias,gm.alias AS group_alias,gm.id AS group_id,0 FROM group_member AS gm JOIN user_metadata AS um ON um.pubkey = gm.pubkey ",
                DBSearchContact.allBindingFields()
            )
            collector.emit(result)
        } catch (throwable: Throwable) {
            L.e(throwable)
            if (MossSdk.isDebug) {
                androidx.databinding.UiHelpers.showError(throwable, StringBuilder("DBException: "))
            }
            val isWcdbError = throwable is WCDBException
            // Errors after cancellation are dropped; otherwise they surface as DBException.
            if (coroutineContext.isActive) {
                throw DBException(
                    isWcdbError,
                    -1,
                    throwable.toString()
                )
            }
        }
    }
}
