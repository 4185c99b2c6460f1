/*
 * Builds one SQL string per call and returns the rows that BaseRepo.queryList maps onto the
 * DBConversationItemDto fields. Both kinds join server_metadata for the sender's avatar and name
 * in the export language, and join the chat row for its deleted_msg_at cutoff.
 */
package app.repo;

import com.belvivia.moss.sdk.model.dto.DBConversationItemDto;
import com.belvivia.moss.sdk.util.Language;

import kotlin.jvm.functions.Function0;

// Loads one page of up to 20 messages of a chat that were created before a given time.
// kind 0 also keeps deleted messages; any other kind skips them.
public final class MessageListQuery implements Function0 {

    public final int kind;
    public final ConversationRepository store;
    public final String chatId;
    public final long beforeTime;

    public MessageListQuery(ConversationRepository store, String chatId, long beforeTime,
                            int kind) {
        this.kind = kind;
        this.store = store;
        this.chatId = chatId;
        this.beforeTime = beforeTime;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        long beforeTime = this.beforeTime;
        // the chat id is quoted into the SQL text, so single quotes are doubled
        String chatId = String.valueOf(this.chatId).replace("'", "''");
        switch (kind) {
            case 0:
                // The LEFT JOIN keeps messages that have no server_metadata row, leaving their
                // avatar and name null. The inner JOIN on chat returns nothing when the chat row
                // is missing. When deleted_msg_at is NULL, the strict comparison is never true, so
                // no rows come back. Because created_at must be strictly below beforeTime, passing
                // the oldest created_at of one page as the next beforeTime does not repeat that
                // row.
                return BaseRepo.queryList("SELECT c.id,c.created_at,c.deleted_at,c.plaintext,c.parent_id,c.type,c.state,c.temp_id,c.extra,sm.avatar_url AS user_avatar,sm.name AS user_name,c.pubkey,c.inserted_at,c.is_disappearing,c.burn_at,c.incompatible,c.chat_id FROM message AS c LEFT JOIN server_metadata AS sm ON sm.id = c.pubkey AND sm.lang = '"
                        + Language.Companion.getExportLanguage() + "' JOIN chat AS cr ON cr.id = '" + chatId
                        + "' WHERE c.chat_id = '" + chatId + "' AND c.created_at < " + beforeTime
                        + " AND c.created_at > cr.deleted_msg_at ORDER BY c.created_at DESC LIMIT 20",
                        DBConversationItemDto.allFields());
            default:
                // This matches kind 0 except for the added deleted_at IS NULL filter. A page can
                // hold fewer than 20 rows when soft-deleted messages fall in its range.
                return BaseRepo.queryList("SELECT c.id,c.created_at,c.deleted_at,c.plaintext,c.parent_id,c.type,c.state,c.temp_id,c.extra,sm.avatar_url AS user_avatar,sm.name AS user_name,c.pubkey,c.inserted_at,c.is_disappearing,c.burn_at,c.incompatible,c.chat_id FROM message AS c LEFT JOIN server_metadata AS sm ON sm.id = c.pubkey AND sm.lang = '"
                        + Language.Companion.getExportLanguage() + "' JOIN chat AS cr ON cr.id = '" + chatId
                        + "' WHERE c.chat_id = '" + chatId + "' AND c.created_at < " + beforeTime
                        + " AND c.created_at > cr.deleted_msg_at AND c.deleted_at IS NULL ORDER BY c.created_at DESC LIMIT 20",
                        DBConversationItemDto.allFields());
        }
    }
}
