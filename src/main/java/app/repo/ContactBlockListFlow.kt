/*
 * Loads the contacts that a given pubkey has blocked with one SQL query and emits them once to the
 * collector as a list. A failed query falls back to an empty list. A failure around the emit is
 * logged and rethrown as a DBException.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.DBContactItemDto
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Get a flow of blocked contacts for the given pubkey.
 */
suspend fun ContactBlockListFlow(
    collector: FlowCollector<List<ContactItemDto>>,
    repo: ContactRelationshipRepository,
    pubkey: String
) {
    try {
        val list = try {
            // Only rows with source_key equal to pubkey and blocked true are kept. Single quotes
            // in pubkey are doubled so it stays inside the SQL literal, e.g. a'b becomes 'a''b'.
            // Both joins are LEFT, so a target without user_metadata still yields a row.
            BaseRepo
                .queryList(
                    sql = "SELECT " +
                            "um.pubkey,um.name,um.display_name,um.picture,c.type," +
                            "um.alias,c.name_latin " +
                            "FROM contact_relation_ship AS cr " +
                            "LEFT JOIN user_metadata AS um ON cr.target_key = um.pubkey " +
                            "LEFT JOIN contact AS c ON c.pubkey = um.pubkey " +
                            "WHERE cr.source_key = '${pubkey.replace("'", "''")}' " +
                            "AND cr.blocked = true",
                    DBContactItemDto.allFields()
                )
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.debug) {
                com.hjq.toast.Toaster.show("DBException: " + e.message)
            }
            // With null, the emit below sends an empty list, so the collector cannot tell a failed
            // query from having no blocked contacts.
            null
        }
        collector.emit(list ?: emptyList())
    } catch (e: Throwable) {
        L.e(e)
        if (MossSdk.debug) {
            androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
        }
        val isWcdbError = e is WCDBException
        // When the coroutine is no longer active, the error is dropped and the function returns
        // normally.
        if (currentCoroutineContext().isActive) {
            throw DBException(isWcdbError, -1, e.toString())
        }
    }
}
