/*
 * Loads a window of one chat's messages around a target message and emits it into a flow
 * collector. The query numbers the chat's visible messages newest first and keeps every row
 * numbered below the target's number plus 20. The result therefore runs from the newest message
 * down to 19 rows older than the target. Query failures are logged, shown as a toast in debug
 * builds and rethrown as DBException. The emit happens after the try, so its errors are not
 * wrapped.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.dto.DBConversationItemDto
import com.belvivia.moss.sdk.util.L
import com.hjq.toast.Toaster
import com.tencent.wcdb.base.WCDBException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class ConversationWindowFlow(
    private val repo: ConversationRepository,
    private val chatId: String,
    private val messageId: String,
) {
    suspend fun invokeSuspend(collector: FlowCollector<List<ConversationItemDto>>) {
        val items = try {
            // Ids are quoted into the SQL, so single quotes are escaped
            val safeChatId = chatId.replace("'", "''")
            val safeMessageId = messageId.replace("'", "''")
            // user_name falls back from the contact alias to the group member alias, then
            // display_name, then name. Rows created before the chat's deleted_msg_at and
            // soft-deleted rows are left out. For example, a target at row_num 5 yields rows 1 to
            // 24. An unknown messageId makes the subquery NULL, so no rows are returned.
            val sql = "WITH OrderedTable AS (SELECT c.id,c.created_at,c.deleted_at,c.plaintext,c.parent_id,c.type,c.state,c.temp_id,c.extra,um.picture AS user_avatar,CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN gmr.alias IS NOT NULL AND gmr.alias != '' THEN gmr.alias ELSE CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END END ELSE um.alias END AS user_name ,c.pubkey,c.inserted_at,c.is_disappearing,c.burn_at,c.incompatible,c.chat_id, ROW_NUMBER() OVER (ORDER BY c.created_at DESC,c.inserted_at DESC) AS row_num FROM message AS c JOIN user_metadata AS um ON um.pubkey = c.pubkey JOIN chat AS cr ON cr.id = '" +
                safeChatId + "' LEFT JOIN group_member AS gmr ON gmr.id = '" + safeChatId +
                "' AND gmr.pubkey = um.pubkey WHERE c.chat_id='" + safeChatId +
                "' AND c.created_at > cr.deleted_msg_at AND c.deleted_at IS NULL),TargetRow AS ( SELECT row_num FROM OrderedTable WHERE id = '" +
                safeMessageId +
                "' )SELECT * FROM OrderedTable WHERE row_num < (SELECT row_num FROM TargetRow) + 20 ORDER BY row_num"
            BaseRepo.queryList(
                sql,
                DBConversationItemDto.allFields(),
            )
        } catch (t: Throwable) {
            L.e(t)
            if (MossSdk.isDebug) {
                Toaster.show("DBException: ${t.message}")
            }
            if (coroutineContext.isActive) {
                throw DBException(t is WCDBException, -1, t.toString())
            }
            // Reached only when the coroutine is no longer active, so nothing is emitted.
            return
        }
        collector.emit(items)
    }
}
