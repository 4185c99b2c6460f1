/*
 * Runs one of several deferred database actions, chosen by the kind given to the constructor, with
 * four untyped arguments whose meaning differs per kind. invoke casts each argument to the type
 * its branch expects, so callers must pass them in that branch's order or a ClassCastException
 * follows. Kind 1 writes a message into the search database, kinds 2 and 4 update a conversation
 * through ConversationRepository, and kind 3 runs a raw SQL lookup. Any other kind removes group
 * members and queues search-index clean-up tasks, while kind 0 throws.
 */
package androidx.compose.runtime;

import app.wallet.ui.BindingDispatcher;


import com.belvivia.moss.sdk.model.schema.Conversation;
import com.belvivia.moss.sdk.model.schema.DBConversation;
import com.belvivia.moss.sdk.model.schema.DBGroupMember;
import com.belvivia.moss.sdk.model.schema.DBSearchConversation;
import com.belvivia.moss.sdk.model.schema.GroupMember;
import com.belvivia.moss.sdk.model.schema.SearchConversation;
import com.belvivia.moss.sdk.nostr.model.MessageSendState;
import com.belvivia.moss.sdk.nostr.model.MessageType;
import com.belvivia.moss.sdk.nostr.model.TransferStatus;
import com.belvivia.moss.sdk.nostr.model.TransferStatusMessage;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.SearchContactRepo;
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder;
import com.belvivia.moss.sdk.util.MoshiUtilsKt;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.orm.ColumnField;

import app.repo.BaseRepo;
import app.repo.ConversationRepository;
import app.repo.GroupMemberRepo;

/**
 * Deferred task whose four arguments and meaning depend on the kind value.
 */
public final class RepoTask implements Function0 {
    /**
     * The kind is the constructor's last parameter, while b to e hold the four arguments in
     * constructor order.
     */
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * Arguments are stored without checks, so their types are enforced only by the casts in
     * invoke.
     */
    public RepoTask(Object first, Object second, Object third, Object fourth, int kind) {
        a = kind;
        b = first;
        c = second;
        d = third;
        e = fourth;
    }

    @Override
    public final Object invoke() {
        int kind = a;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object fourth = this.e;
        Object third = this.d;
        Object second = this.c;
        Object first = b;
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                {
                    String id = (String) first;
                    String content = (String) second;
                    String chatId = (String) third;
                    Long createAt = (Long) fourth;
                    // A null id skips indexing; a null chat id becomes empty and a missing time
                    // becomes zero.
                    if (id != null) {
                        SearchConversation conversation = new SearchConversation();
                        conversation.setId(id);
                        conversation.setContent(content);
                        conversation.setChatId(chatId == null ? "" : chatId);
                        conversation.setCreateAt(createAt != null ? createAt.longValue() : 0L);
                        // Rows go into search_message, the table that KeyedDbTask cases 14 and 15
                        // delete from by id and by chat id.
                        DB.getSearchDb()
                                .O(conversation, DBSearchConversation.INSTANCE.allBindingFields(), "search_message");
                    }
                    return unit;
                }
            case 2:
                {
                    String orderId = (String) first;
                    TransferStatus status = (TransferStatus) second;
                    String conversationId = (String) third;
                    ConversationRepository repository = (ConversationRepository) fourth;
                    // The status is stored as JSON in the extra field, keeping the chat id of any
                    // existing row.
                    TransferStatusMessage message = new TransferStatusMessage(orderId, status.getValue(), null);
                    Conversation conversation = new Conversation();
                    conversation.setId(conversationId);
                    // The lookup happens before the write so the existing chat id can be copied;
                    // when no row exists, the chat id is left null.
                    Conversation existing = repository.getConversation(conversationId);
                    conversation.setChatId(existing != null ? existing.getChatId() : null);
                    conversation.setExtra(MoshiUtilsKt.toJson(message));
                    // The write names only the extra column and is limited to rows whose id equals
                    // the conversation id.
                    DB.getDb()
                            .c0(conversation, DBConversation.extra, "message",
                            DBConversation.id.E(conversation.getId()));
                    String extra = conversation.getExtra();
                    // The source is only updated when the extra is non-null.
                    if (extra != null) {
                        repository.source.updateExtra(conversation, extra);
                    }
                    return unit;
                }
            case 3:
                {
                    ConversationRepository repository = (ConversationRepository) first;
                    String chatId = (String) second;
                    String messageId = (String) third;
                    String orderId = (String) fourth;
                    // getClass throws a NullPointerException only when repository is null; nothing
                    // else in this branch uses the repository.
                    repository.getClass();
                    // Values are embedded as SQL string literals, so single quotes are doubled.
                    return (Conversation) BaseRepo.queryObject("SELECT json_extract(plaintext, '$.status') FROM message WHERE chat_id = '"
                            + String.valueOf(chatId).replace("'", "''") + "' AND id != '"
                            + String.valueOf(messageId).replace("'", "''")
                            + "' AND json_valid(plaintext) = 1 AND json_extract(plaintext, '$.orderId') = '"
                            + String.valueOf(orderId).replace("'", "''")
                            + "' AND type = " + MessageType.TRANSFER.getValue(), new ColumnField[]{DBConversation.id});
                }
            case 4:
                {
                    ConversationRepository repository = (ConversationRepository) first;
                    String conversationId = (String) second;
                    MessageSendState state = (MessageSendState) third;
                    Function1 function = (Function1) fourth;
                    Conversation conversation = repository.getConversation(conversationId);
                    // When the conversation does not exist, nothing happens and the callback is
                    // not called.
                    if (conversation != null) {
                        // A null state throws a NullPointerException here, after the conversation
                        // was found but before any update.
                        conversation.setState(state.getValue());
                        // The callback is passed on to updateConversation, which decides whether
                        // and when it is called.
                        repository.updateConversation(conversation, function);
                    }
                    return unit;
                }
            default:
                {
                    // This branch handles every kind other than 0 to 4, including negative ones.
                    String groupId = (String) first;
                    GroupMemberRepo repository = (GroupMemberRepo) second;
                    ArrayList list = (ArrayList) third;
                    BindingDispatcher callback = (BindingDispatcher) fourth;
                    GroupMember member = new GroupMember();
                    member.setId(groupId);
                    com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
                    // A null repository throws here, before any row is deleted or any task is
                    // queued.
                    repository.getClass();
                    // Deletes the listed members of this group before the per-member search tasks
                    // are queued.
                    db.x("group_member", DBGroupMember.pubkey.J(list).q(DBGroupMember.id.E(groupId)));
                    // Each element must be a String, or the loop throws a ClassCastException,
                    // possibly after the delete has already run.
                    for (String pubkey : (ArrayList<String>) list) {
                        // Kind 3 makes each task delete the search entries whose id is this pubkey
                        // and whose group id is this group, in both search_contact and
                        // search_contact_py.
                        androidx.core.telecom.SearchIndexCleanupTask task = new androidx.core.telecom.SearchIndexCleanupTask(pubkey, groupId,
                                SearchContactRepo.INSTANCE, 3);
                        // One task is handed to the search runner for each listed pubkey.
                        SearchExecutorHolder.INSTANCE.getRunner().execute(task);
                    }
                    // The callback receives a member holding only the group id, and runs before
                    // the queued tasks finish.
                    callback.invoke(member);
                    return unit;
                }
        }
    }
}
