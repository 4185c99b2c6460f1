/*
 * Loads every relationship of one type, joins each row with the profile of whichever party is not
 * the given pubkey, and emits the filtered list to the collector once. The SQL runs first,
 * ContactRelationshipRepository.filterRelationships then trims the rows, and only after that does
 * the single emit happen. A failure before the emit is logged and rethrown as DBException. A
 * failure raised by the emit itself passes through unchanged.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ContactRelationshipItemDto
import com.belvivia.moss.sdk.model.dto.DBContactRelationshipItemDto
import com.belvivia.moss.sdk.nostr.model.FriendType
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

suspend fun ContactRelationshipFlow(
    collector: FlowCollector<List<ContactRelationshipItemDto>>,
    repo: ContactRelationshipRepository,
    pubkey: String,
    type: FriendType
) {
    // Records whether control has reached emit, so the catch can tell a collector failure from a
    // query failure.
    var emitting = false
    try {
        // The joined metadata row is always the side of the relation that is not the given pubkey
        val result = BaseRepo.queryList(
            """
                        SELECT 
            cr.source_key,
            cr.target_key,
            cr.type,
            cr.state,
            cr.text,
            cr.state_time,
            um.name,
            um.display_name,
            um.picture,
            um.about,
            um.alias,
            um.remark,
            cr.deleted,
            cr.blocked,
            cr.deleted_time
                      FROM contact_relation_ship AS cr
                      LEFT JOIN user_metadata AS um
            ON CASE 
            WHEN cr.target_key = '${pubkey.replace("'", "''")}' 
            THEN cr.source_key = um.pubkey
            ELSE cr.target_key = um.pubkey 
            END
                      WHERE cr.type = '${type.value}' AND cr.source_key != cr.target_key ORDER BY cr.state_time DESC
                          """.trimIndent(),
            DBContactRelationshipItemDto.allFields()
        ).toMutableList()
        // The query has already dropped self-relations and sorted rows by state_time, newest
        // first; the filter sees them in that order.
        val filtered = ContactRelationshipRepository.filterRelationships(repo, ArrayList(result), pubkey)
        emitting = true
        collector.emit(filtered)
    } catch (e: Throwable) {
        // Exceptions from the collector, cancellation included, are rethrown as they are rather
        // than reported as database errors.
        if (emitting) throw e
        L.e(e)
        if (MossSdk.isDebug) {
            L.e("DBException: ${e.message}")
        }
        // When the coroutine is no longer active, the error is only logged and the function
        // returns without emitting anything.
        if (currentCoroutineContext().isActive) {
            throw DBException(
                e is WCDBException,
                -1,
                e.toString()
            )
        }
    }
}
