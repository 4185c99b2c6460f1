/*
 * Runs one operation on the message table for a single id, chosen by kind when invoke is called
 * through the Kotlin Function0 interface. Queries return the row or list they read, and write
 * operations return Unit. After some writes, store.source is told of the change and a KeyedDbTask
 * is queued on the search executor's runner. The same string is matched against the message id in
 * some branches and against the chat id in others, so callers must pass the id that fits the kind.
 */
package app.repo;

import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.model.dto.ConversationItemDto;
import com.belvivia.moss.sdk.model.dto.DBConversationItemDto;
import com.belvivia.moss.sdk.model.dto.RecallMessageInfo;
import com.belvivia.moss.sdk.model.schema.Conversation;
import com.belvivia.moss.sdk.model.schema.DBConversation;
import com.belvivia.moss.sdk.nostr.model.MessageSendState;
import com.belvivia.moss.sdk.nostr.model.MessageType;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.ConversationSearch;
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder;
import com.belvivia.moss.sdk.util.MoshiUtilsKt;
import com.tencent.wcdb.core.Database;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

// Message operations on the "message" table; kind selects the operation.
public final class ConversationTask2 implements Function0 {

    public final int kind;
    public final ConversationRepository store;
    public final String chatId;

    public ConversationTask2(String id, ConversationRepository store) {
        // The two-argument form always selects case 7, which deletes one message by its id. Any
        // kind outside 0 through 7 falls to the default branch.
        kind = 7;
        this.chatId = id;
        this.store = store;
    }

    public ConversationTask2(ConversationRepository store, String chatId, int kind) {
        this.kind = kind;
        this.store = store;
        this.chatId = chatId;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ConversationSearch search = ConversationSearch.INSTANCE;
        Unit unit = Unit.INSTANCE;
        String chatId = this.chatId;
        ConversationRepository store = this.store;
        switch (kind) {
            case 0:
                // Delegates entirely to the repository and returns Unit rather than any result of
                // that call.
                store.deleteConversation(chatId);
                return unit;
            case 1: {
                Database db = DB.getDb();
                ColumnField<Conversation>[] fields = DBConversation.allFields();
                // Matches on the message id, not the chat id, and also requires the TEXT_TEAM
                // type, so a message of any other type is not returned.
                return db.getFirstObject(fields, "message",
                        DBConversation.id.areEqual(chatId).and(DBConversation.type.matchesValue(MessageType.TEXT_TEAM.getValue())));
            }
            case 2: {
                Database db = DB.getDb();
                // This matches on chat_id, so every message of the chat is removed. The search
                // task is queued only after the delete call has returned.
                db.deleteObjects("message", DBConversation.chatId.areEqual(chatId));
                androidx.navigation.internal.KeyedDbTask task = new androidx.navigation.internal.KeyedDbTask(chatId, 15);
                SearchExecutorHolder.INSTANCE.getRunner().execute(task);
                return unit;
            }
            case 3:
                // This is a static repository query; the store instance is not used in this
                // branch.
                return ConversationRepository.queryConversationItemWithUser(chatId);
            case 4: {
                Conversation conversation = store.getConversation(chatId);
                // When no message has this id, nothing is written or notified, and Unit is still
                // returned.
                if (conversation != null) {
                    // Overwrites type, plaintext and content; content is cleared, and the
                    // plaintext keeps the recall time and the original type as
                    // JSON.
                    Conversation recalled = new Conversation();
                    recalled.setId(chatId);
                    recalled.setType(MessageType.RECALL.getValue());
                    recalled.setContent("");
                    recalled.setPlaintext(MoshiUtilsKt.toJson(new RecallMessageInfo(System.currentTimeMillis(),
                            conversation.getType())));
                    // Only these three columns are written, so every other column of the row keeps
                    // its stored value.
                    DB.getDb()
                            .updateObject(recalled, new ColumnField[]{DBConversation.type, DBConversation.plaintext, DBConversation.content},
                                    "message", DBConversation.id.areEqual(recalled.getId()));
                    // The in-memory copy gets only the new type before listeners see it. Its
                    // plaintext and content still hold the old values.
                    conversation.setType(recalled.getType());
                    store.source.notifyUpdated(conversation);
                    androidx.navigation.internal.KeyedDbTask task = new androidx.navigation.internal.KeyedDbTask(14, chatId, search);
                    SearchExecutorHolder.INSTANCE.getRunner().execute(task);
                }
                return unit;
            }
            case 5: {
                // This restricts the result to three greeting-related types. With GROUP BY c.type,
                // at most one row per type comes back, so there are at most three rows.
                String whereClause = "AND (c.type = " + MessageType.GREETING.getValue() + " OR c.type = " + MessageType.GREETING_HINT.getValue() + " OR c" +
                        ".type = " + MessageType.START_CHAT_HINT.getValue() + ")";
                // user_name falls back step by step. An empty or null alias gives display_name,
                // and if that is also empty or null the result is name. For example, alias '' and
                // display_name 'Ann' give 'Ann'.
                StringBuilder builder = new StringBuilder("SELECT c.id,c.created_at,c.deleted_at,c.plaintext,c.parent_id,c.type,c.state,c.temp_id,c.extra,um.picture AS " +
                        "user_avatar,CASE WHEN um.alias IS NULL OR um.alias = '' THEN CASE WHEN um.display_name IS NULL OR um.display_name = '' THEN" +
                        " um.name ELSE um.display_name END ELSE um.alias END  AS user_name,c.pubkey,c.inserted_at,c.is_disappearing,c.burn_at," +
                        "c.incompatible,c.chat_id FROM user_metadata AS um JOIN message AS c ON um.pubkey = c.pubkey JOIN chat AS cr ON cr.id = '");
                // the chat id is quoted into the SQL text, so single quotes are doubled
                String quotedId = String.valueOf(chatId).replace("'", "''");
                // The quoted id is used twice: once to pick the chat row and once to filter
                // messages. Messages created at or before deleted_msg_at are excluded unless it is
                // NULL, soft-deleted rows are excluded, and results are ordered newest first.
                String sql = SqlBuilders.appendAll(builder.append(quotedId).append("' WHERE c.chat_id = '").append(quotedId),
                        "' AND (c.created_at > cr.deleted_msg_at OR cr.deleted_msg_at IS NULL) AND c.deleted_at IS NULL ", whereClause, " GROUP BY c" +
                                ".type HAVING Max(c.created_at) ORDER BY c.created_at DESC,c.inserted_at DESC");
                ColumnField<ConversationItemDto>[] fields = DBConversationItemDto.allFields();
                return BaseRepo.queryList(sql, fields);
            }
            case 6: {
                // This object carries only the cleared values. updateObject writes them to every
                // message of the chat, and notifyDeleted receives this same object, which has no
                // id set.
                Conversation conversation = new Conversation();
                conversation.setDeletedAt(MossSdk.now());
                conversation.setPlaintext("");
                conversation.setContent("");
                Database db = DB.getDb();
                ColumnField[] fields = {DBConversation.deletedAt, DBConversation.plaintext, DBConversation.content};
                db.updateObject(conversation, fields, "message", DBConversation.chatId.areEqual(chatId));
                store.source.notifyDeleted(conversation);
                return unit;
            }
            case 7: {
                // An object holding only the id serves as a fallback, so listeners are notified
                // even when no stored message is found.
                Conversation conversation = new Conversation();
                conversation.setId(chatId);
                // The message is read before the delete, because it could not be loaded
                // afterwards.
                Conversation item = store.getConversation(chatId);
                if (item == null) {
                    item = conversation;
                }
                Database db = DB.getDb();
                db.deleteObjects("message", DBConversation.id.areEqual(chatId));
                store.source.notifyDeleted(item);
                androidx.navigation.internal.KeyedDbTask query = new androidx.navigation.internal.KeyedDbTask(14, chatId, search);
                SearchExecutorHolder.INSTANCE.getRunner().execute(query);
                return unit;
            }
            default: {
                Database db = DB.getDb();
                ColumnField<Conversation>[] fields = DBConversation.INSTANCE.allBindingFields();
                Conversation conversation = db.getFirstObject(fields, "message", DBConversation.id.areEqual(chatId));
                if (conversation != null) {
                    // A null state is not treated as pending, so such a message is left unchanged.
                    Integer state = conversation.getState();
                    int value = MessageSendState.PENDING.getValue();
                    // a message still pending here is marked as failed
                    if (state != null && state.intValue() == value) {
                        conversation.setState(MessageSendState.FAILED.getValue());
                        store.updateConversation(conversation, null);
                    }
                }
                return unit;
            }
        }
    }
}
