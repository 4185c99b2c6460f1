/*
 * Holds numbered batch jobs on the message table for ConversationRepository: taskId picks one
 * query or bulk state change, and invoke returns either the query result or Unit. Cases 0, 1, 5, 6
 * and 7 only read rows. Cases 2, 4 and the default load PENDING rows and push each one through
 * updateConversation as FAILED. Case 3 writes FAILED through one g0 call, and case 8 removes
 * expired disappearing messages through deleteConversation.
 */
package app.repo;

import com.belvivia.moss.App;
import com.belvivia.moss.sdk.MossSdk;
import com.belvivia.moss.sdk.model.schema.Conversation;
import com.belvivia.moss.sdk.model.schema.DBConversation;
import com.belvivia.moss.sdk.nostr.model.MessageSendState;
import com.belvivia.moss.sdk.nostr.model.MessageType;
import com.belvivia.moss.sdk.repo.DB;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

public final class ConversationQueryTask implements Function0 {
    public final int taskId;
    public final ConversationRepository repository;

    /**
     * Any int is accepted; values outside 0 to 8 fall to the default case, which fails pending
     * messages of every kind.
     */
    public ConversationQueryTask(ConversationRepository conversationRepository, int i) {
        this.taskId = i;
        this.repository = conversationRepository;
    }

    @Override // functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ConversationRepository conversationRepository = this.repository;
        // The task id selects which query runs.
        switch (this.taskId) {
            case 0: {
                // Cases 0 and 7 use the same incompatible test and differ only in the kind filter:
                // system here, group there.
                return DB.getDb().z(DBConversation.INSTANCE.allBindingFields(), "message", DBConversation.incompatible.x().q(ConversationRepository.systemKindFilter()));
            }
            case 1: {
                // Matches on the two official-account message type values, with no kind filter.
                return DB.getDb().z(DBConversation.INSTANCE.allBindingFields(), "message", DBConversation.type.z(MessageType.OFFICIAL_ACCOUNT_ARTICLE.getValue()).T(DBConversation.type.z(MessageType.OFFICIAL_ACCOUNT.getValue())));
            }
            case 2: {
                // Marks pending messages as failed.
                Iterator it = ((ArrayList<Conversation>) DB.getDb().z(DBConversation.INSTANCE.allBindingFields(), "message", DBConversation.state.z(MessageSendState.PENDING.getValue()).q(ConversationRepository.systemKindFilter()))).iterator();
                while (it.hasNext()) {
                    Conversation conversation = (Conversation) it.next();
                    conversation.setState(MessageSendState.FAILED.getValue());
                    // Each row is written separately through the repository, so updateConversation
                    // runs once per pending message, with null as its second argument.
                    conversationRepository.updateConversation(conversation, null);
                }
                return unit;
            }
            case 3: {
                Conversation conversation = new Conversation();
                conversation.setState(MessageSendState.FAILED.getValue());
                // Unlike cases 2 and 4, rows are neither loaded nor passed to updateConversation;
                // the blank Conversation only supplies the FAILED state, and DBConversation.state
                // is the only column named.
                DB.getDb().g0(conversation, new ColumnField[]{DBConversation.state}, "message", DBConversation.state.z(MessageSendState.PENDING.getValue()).q(DBConversation.kind.O()));
                return unit;
            }
            case 4: {
                // Marks pending messages as failed.
                Iterator it = ((ArrayList<Conversation>) DB.getDb().z(DBConversation.INSTANCE.allBindingFields(), "message", DBConversation.state.z(MessageSendState.PENDING.getValue()).q(ConversationRepository.groupKindFilter()))).iterator();
                while (it.hasNext()) {
                    Conversation conversation = (Conversation) it.next();
                    conversation.setState(MessageSendState.FAILED.getValue());
                    conversationRepository.updateConversation(conversation, null);
                }
                return unit;
            }
            case 5: {
                // Cases 5 and 6 share the state test built from 16 and SUCCESS and differ only in
                // the system versus group kind filter.
                return DB.getDb().z(DBConversation.INSTANCE.allBindingFields(), "message", DBConversation.state.r(16, MessageSendState.SUCCESS.getValue()).q(ConversationRepository.systemKindFilter()));
            }
            case 6: {
                return DB.getDb().z(DBConversation.INSTANCE.allBindingFields(), "message", DBConversation.state.r(16, MessageSendState.SUCCESS.getValue()).q(ConversationRepository.groupKindFilter()));
            }
            case 7: {
                return DB.getDb().z(DBConversation.INSTANCE.allBindingFields(), "message", DBConversation.incompatible.x().q(ConversationRepository.groupKindFilter()));
            }
            case 8: {
                App app = MossSdk.app;
                // Deletes disappearing messages whose burn time has been reached.
                Iterator it = ((ArrayList<Conversation>) BaseRepo.queryList("SELECT * ,json_extract(extra, '$.ttl') AS ttl FROM message WHERE burn_at BETWEEN (ttl+1) AND "
                        + MossSdk.getServerTime() + " AND is_disappearing = 1 AND deleted_at IS NULL",
                        DBConversation.INSTANCE.allBindingFields())).iterator();
                while (it.hasNext()) {
                    conversationRepository.deleteConversation(((Conversation) it.next()).getId());
                }
                return unit;
            }
            default: {
                // Marks pending messages as failed.
                Iterator it = ((ArrayList<Conversation>) DB.getDb().z(DBConversation.INSTANCE.allBindingFields(), "message", DBConversation.state.z(MessageSendState.PENDING.getValue()))).iterator();
                while (it.hasNext()) {
                    Conversation conversation = (Conversation) it.next();
                    conversation.setState(MessageSendState.FAILED.getValue());
                    conversationRepository.updateConversation(conversation, null);
                }
                return unit;
            }
        }
    }
}
