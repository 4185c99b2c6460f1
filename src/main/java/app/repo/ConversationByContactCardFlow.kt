/*
 * Finds the contact-card message in the chat with pubkey whose plaintext is cardPubkey's nostr
 * URI. The row is joined with the sender metadata, read by raw SQL, and emitted once, possibly as
 * null. Failures are logged and rethrown as DBException, as in the relationship query flow.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.dto.ConversationItemDto
import com.belvivia.moss.sdk.model.dto.DBConversationItemDto
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.nostr.model.MessageType
import com.belvivia.moss.sdk.util.L
import com.tencent.wcdb.base.WCDBException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class ConversationByContactCardFlow(
    private val repo: ConversationRepository,
    private val pubkey: String,
    private val cardPubkey: String
) {
    // Escapes single quotes so the value stays inside its SQL string literal.
    private fun sqlLiteral(value: Any?): String = value.toString().replace("'", "''")

    suspend fun collect(collector: FlowCollector<ConversationItemDto?>) {
        try {
            // The escaped pubkey is used twice: to pick the user_metadata row and as the chat_id
            // filter.
            val quotedPubkey = sqlLiteral(pubkey)
            // user_name falls back from alias to display_name to name, with empty strings treated
            // like NULL; for example, alias '' and display_name 'Ann' give 'Ann'. Values are
            // embedded as quote-doubled literals, so O'Neil becomes O''Neil.
            val sql =
                "SELECT c.id,c.created_at,c.deleted_at,c.plaintext,c.parent_id,c.type,c.state,c.temp_id,c.extra,um.picture AS user_avatar," +
                    "CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN um.name ELSE um.display_name END ELSE um.alias END  AS user_name," +
                    "c.pubkey,c.inserted_at,c.is_disappearing,c.burn_at,c.incompatible,c.chat_id" +
                    " FROM user_metadata AS um" +
                    " JOIN message AS c ON um.pubkey = '$quotedPubkey'" +
                    " WHERE c.chat_id = '$quotedPubkey' AND c.type = ${MessageType.CONTACT_CARD.value} AND c.plaintext = '${sqlLiteral(EncodingUtils.npubToNostrUri(cardPubkey))}' "
            // Rows are mapped using the full DBConversationItemDto field list, matching the
            // selected columns.
            val result = BaseRepo.queryObject(
                sql, DBConversationItemDto.allFields()
            )
            // A null result is emitted as is, meaning no matching card message.
            collector.emit(result)
        } catch (e: Throwable) {
            L.e(e)
            if (MossSdk.isDebug) {
                L.e("DBException: $e")
            }
            // isBusy is true only for a WCDBException; after cancellation nothing is rethrown.
            val isBusy = e is WCDBException
            if (coroutineContext.isActive) {
                throw DBException(isBusy, -1, e.toString())
            }
        }
    }
}
