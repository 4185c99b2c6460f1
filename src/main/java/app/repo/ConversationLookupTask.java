/*
 * Runs one of two message-table operations, picked by which constructor built the task. The
 * (repository, String, int) form sets taskId 0: it looks up a row by parentId and type, and if one
 * exists it passes the same condition to db.x, reports the row through
 * repository.source.notifyDeleted and queues a search task for its id. The (repository, int,
 * String) form sets taskId 1: a raw SQL query that returns the matching row or null.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.Conversation;
import com.belvivia.moss.sdk.model.schema.DBConversation;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.ConversationSearch;
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder;
import com.tencent.wcdb.winq.ExpressionOperable;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConversationLookupTask implements Function0 {
    public final int taskId;
    public final String referenceId;
    public final ConversationRepository repository;
    public final int messageType;

    /**
     * Argument order alone selects the task: the int before the String gives taskId 1.
     */
    public ConversationLookupTask(ConversationRepository repository, int messageType, String referenceId) {
        this.taskId = 1;
        this.repository = repository;
        this.messageType = messageType;
        this.referenceId = referenceId;
    }

    public ConversationLookupTask(ConversationRepository repository, String referenceId, int messageType) {
        this.taskId = 0;
        this.repository = repository;
        this.referenceId = referenceId;
        this.messageType = messageType;
    }

    @Override // functions.Function0
    public final Object invoke() {
        switch (this.taskId) {
            case 0: {
                Conversation conversation = DB.getDb().L(DBConversation.allFields(), "message", DBConversation.parentId.E(referenceId).q(DBConversation.type.z(messageType)));
                if (conversation != null) {
                    com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
                    ExpressionOperable expressionOperable = DBConversation.parentId;
                    // The condition is rebuilt from the same parentId/referenceId and
                    // type/messageType values as the lookup above, so both calls use the same
                    // filter.
                    com.tencent.wcdb.winq.Expression q = expressionOperable.E(referenceId).q(DBConversation.type.z(messageType));
                    db.x("message", q);
                    repository.source.notifyDeleted(conversation);
                    String id = conversation.getId();
                    // The found row's id is handed, with code 14 and ConversationSearch.INSTANCE,
                    // to a KeyedDbTask run by the search executor's runner.
                    androidx.navigation.internal.KeyedDbTask task = new androidx.navigation.internal.KeyedDbTask(14, id, ConversationSearch.INSTANCE);
                    SearchExecutorHolder.INSTANCE.getRunner().execute(task);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Quotes are doubled so the id stays inside the SQL string literal.
                String escapedId = referenceId == null ? null : referenceId.replace("'", "''");
                // The join keeps only messages created after the chat's deleted_msg_at; with
                // deleted_msg_at 100, a message created at 150 is returned and one at 90 is not.
                // Here referenceId is matched against chat_id, not parentId.
                String sql = "SELECT c.* FROM message AS c JOIN chat AS cr ON c.chat_id = cr.id AND cr.deleted_msg_at < c.created_at WHERE c.type = "
                        + messageType + " AND c.chat_id = '" + escapedId + "'";
                Conversation conversation = (Conversation) BaseRepo.queryObject(sql, DBConversation.allFields());
                String id = conversation.getId();
                // An empty id counts as no match, so callers get null for both a null and an ""
                // id.
                return id == null || id.length() == 0 ? null : conversation;
            }
        }
    }
}
