/*
 * Builds a cold flow that loads one conversation row joined with its user and chat metadata and
 * emits it at most once. Any failure while querying or casting is logged and rethrown as a
 * DBException while the coroutine is active. The trailing catch hands that error to
 * safeFlowCallErrorHandler.
 */
package app.repo

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ConversationRoomDto
import com.belvivia.moss.sdk.model.dto.DBConversationRoomDto
import com.belvivia.moss.sdk.util.L
import com.belvivia.moss.sdk.MossSdk
import com.tencent.wcdb.base.WCDBException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

fun ConversationRoomRepo.queryConversationRoomDtoAsync(conversationId: String): Flow<ConversationRoomDto> = flow {
    var room: ConversationRoomDto? = null
    try {
        // The user name falls back from alias to display_name to name, treating NULL and empty
        // string alike; for example alias '' and display_name 'Ann' give user_name 'Ann'. Quotes
        // in conversationId are doubled, so a'b becomes 'a''b'.
        val sql =
            "SELECT cr.is_mute,cr.is_hide,cr.is_sticky,um.picture AS user_avatar," +
                    "CASE WHEN um.alias IS NULL OR um.alias = '' THEN " +
                            "CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name " +
                            "ELSE um.display_name END ELSE um.alias END " +
            " AS user_name," +
                    "um.pubkey,cr.deleted_msg_at,cr.last_readed_at,cr.type,crm.bar_ttl,crm.bar_type " +
                    "FROM chat AS cr " +
                    "LEFT JOIN user_metadata um ON um.pubkey = cr.id " +
                    "LEFT JOIN chat_metadata crm ON cr.id = crm.id " +
                    "WHERE cr.id = '${conversationId.replace("'", "''")}'"
        val uniqueObject = BaseRepo.queryObject(sql, DBConversationRoomDto.allFields())

        // A failed cast lands in the catch below, just as a query failure does.
        room = uniqueObject as ConversationRoomDto
    } catch (e : Throwable ) {
        L.e(e)
        // database exception capture in debug mode
        if (MossSdk.isDebug) {
            L.e("DBException: $e")
        }
        // The flag is true only when the error came from WCDB.
        val isWcdbError = e is WCDBException
        // After cancellation the error is only logged; room stays null, so nothing is emitted.
        if (currentCoroutineContext().isActive) {
            throw DBException(isWcdbError, -1, e.toString())
        }
    }
    // emit sits outside the try, so an exception thrown by the collector is not reported as a
    // database error.
    room?.let { emit(it) }
}.catch { safeFlowCallErrorHandler(it) }
