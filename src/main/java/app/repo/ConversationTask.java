/*
 * Runs one of several database operations on the "message" table when invoked as a Kotlin
 * Function0, with the branch chosen by the kind value given at construction. The three
 * constructors differ only in parameter order, and each stores chatId, content, repository and
 * kind unchanged. invoke reads these fields and never modifies them. Kinds 0, 2 and 4 put content
 * into a Conversation's extra and return Unit. Kind 1 and the default branch return the value of
 * their query call. Kind 3 stores plaintext on hint rows and may queue a SearchTask.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.Conversation;
import com.belvivia.moss.sdk.model.schema.DBConversation;
import com.belvivia.moss.sdk.nostr.model.MessageType;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder;
import com.belvivia.moss.sdk.repo.search.SearchTask;
import com.tencent.wcdb.winq.ExpressionOperable;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ConversationTask implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 4 each pick a case, and any other value falls to the
     * order-id query.
     */
    public final
    int kind;
    public final
    String chatId;
    public final
    String content;
    public final
    ConversationRepository repository;

    public ConversationTask(String chatId, String content, ConversationRepository repository, int kind) {
        this.kind = kind;
        this.chatId = chatId;
        this.content = content;
        this.repository = repository;
    }

    public ConversationTask(String chatId, ConversationRepository repository, String content, int kind) {
        this.kind = kind;
        this.chatId = chatId;
        this.repository = repository;
        this.content = content;
    }


    public ConversationTask(ConversationRepository repository, String chatId, String content, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.chatId = chatId;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 builds a fresh Conversation whose id is chatId. When repository finds a
                // stored conversation, its chat id is copied over; with no match, the chat id
                // stays unset on the object. After the DB call, the same object and content also
                // go to repository.source.updateExtra.
                Conversation conversation = new Conversation();
                conversation.setId(this.chatId);
                Conversation existing = this.repository.findConversation(this.chatId);
                if (existing != null) {
                    conversation.setChatId(existing.getChatId());
                }
                conversation.setExtra(this.content);
                DB.getDb().c0(conversation, DBConversation.extra, "message",
                        DBConversation.id.E(conversation.getId()));
                this.repository.source.updateExtra(conversation, this.content);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kind 1 joins three conditions with q: the chatId column against chatId, tempId
                // against content, and the type column passed through r with 16 and the RECALL
                // value.
                return DB.getDb().L(DBConversation.INSTANCE.allBindingFields(), "message",
                        DBConversation.chatId.E(this.chatId).q(DBConversation.tempId.E(this.content))
                                .q(DBConversation.type.r(16, MessageType.RECALL.getValue())));
            }
            case 2: {
                // Kinds 2 and 4 each pass a Conversation with id chatId and extra content, plus
                // the extra column and an id condition on chatId. Neither branch touches
                // repository.
                Conversation conversation = new Conversation();
                conversation.setId(this.chatId);
                conversation.setExtra(this.content);
                DB.getDb().c0(conversation, DBConversation.extra, "message", DBConversation.id.E(this.chatId));
                return Unit.INSTANCE;
            }
            case 3: {
                Conversation conversation = new Conversation();
                // In this branch the fields swap roles: chatId supplies the plaintext to store,
                // and content supplies the chat id in the condition, which also requires the
                // START_CHAT_HINT type.
                conversation.setPlaintext(this.chatId);
                ExpressionOperable typeColumn = DBConversation.type;
                MessageType hintType = MessageType.START_CHAT_HINT;
                ExpressionOperable condition = typeColumn.z(hintType.getValue());
                ExpressionOperable chatIdColumn = DBConversation.chatId;
                DB.getDb().c0(conversation, DBConversation.plaintext, "message", condition.q(chatIdColumn.E(this.content)));
                // The same condition is passed again after the write. Only when that call returns
                // a non-null Conversation is a SearchTask built from the plaintext, that row's id
                // and 2, and then submitted to the shared search runner.
                Conversation hint = (Conversation) DB.getDb()
                        .L(DBConversation.allFields(), "message",
                                typeColumn.z(hintType.getValue()).q(chatIdColumn.E(this.content)));
                if (hint != null) {
                    String id = hint.getId();
                    SearchTask task = new SearchTask(this.chatId, id, 2);
                    SearchExecutorHolder.INSTANCE.getRunner().execute(task);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Conversation conversation = new Conversation();
                conversation.setId(this.chatId);
                conversation.setExtra(this.content);
                DB.getDb().c0(conversation, DBConversation.extra, "message", DBConversation.id.E(conversation.getId()));
                return Unit.INSTANCE;
            }
            default: {
                // escape quotes for the SQL string literals
                String quotedChatId = String.valueOf(this.chatId).replace("'", "''");
                // String.valueOf turns a null field into the text null, so a null content compares
                // against 'null'. Doubling quotes turns O'Neil into O''Neil.
                String quotedOrderId = String.valueOf(this.content).replace("'", "''");
                // Matches a row in this chat whose plaintext is valid JSON with info.orderId equal
                // to content and type walletTransferExpired, and whose type column equals the
                // GROUP_NOTIFICATION value. The result is cast to Conversation.
                return (Conversation) BaseRepo.queryObject("SELECT * FROM message WHERE chat_id = '" + quotedChatId
                        + "' AND json_valid(plaintext) = 1 AND json_extract(plaintext, '$.info.orderId') = '" + quotedOrderId
                        + "' AND json_extract(plaintext, '$.type')='walletTransferExpired' AND type = "
                        + MessageType.GROUP_NOTIFICATION.getValue(), DBConversation.allFields());
            }
        }
    }
}
