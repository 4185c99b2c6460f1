/*
 * Writes one of two column pairs of the "chat" row keyed by roomId when invoked as a Kotlin
 * Function0, and returns Unit either way. The constructor used fixes the pair. The
 * repository-first constructor sets kind 0, which stores the read time and read flag and then
 * notifies the repository DAO. The flag-first constructor sets kind 1, which stores the chatting
 * flag and the deleted-message time.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.ConversationRoom;
import com.belvivia.moss.sdk.model.schema.DBConversationRoom;
import com.belvivia.moss.sdk.repo.DB;
import com.belvivia.moss.sdk.repo.search.SearchContactRepo;
import com.belvivia.moss.sdk.repo.search.SearchExecutorHolder;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.orm.ColumnField;

public final class RoomStateTask implements Function0 {
    public final
    int kind;
    public final
    ConversationRoomRepo2 repository;
    public final
    String roomId;
    public final
    long timestamp;
    public final
    boolean flag;

    public RoomStateTask(ConversationRoomRepo2 repository, String roomId, long timestamp, boolean flag) {
        this.kind = 0;
        this.repository = repository;
        this.roomId = roomId;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    public RoomStateTask(boolean flag, long timestamp, String roomId, ConversationRoomRepo2 repository) {
        this.kind = 1;
        this.flag = flag;
        this.timestamp = timestamp;
        this.roomId = roomId;
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        ConversationRoom conversationRoom;
        switch (this.kind) {
            case 0:
                conversationRoom = new ConversationRoom();
                // Starting from the stored room, when findRoom returns one, keeps its other fields
                // in the object later handed to the DAO notification; otherwise a blank room is
                // used.
                final ConversationRoom room = this.repository.findRoom(this.roomId);
                if (room != null) {
                    conversationRoom = room;
                }
                conversationRoom.setLastReadedAt(this.timestamp);
                conversationRoom.setId(this.roomId);
                conversationRoom.setRead(this.flag);
                DB.getDb().g0(conversationRoom,
                        new ColumnField[]{DBConversationRoom.lastReadedAt, DBConversationRoom.isRead},
                        "chat", DBConversationRoom.id.E(this.roomId));
                this.repository.dao.notifyUpdated(conversationRoom);
                break;
            default:
                conversationRoom = new ConversationRoom();
                conversationRoom.setChatting(this.flag);
                conversationRoom.setDeletedMsgAt(this.timestamp);
                conversationRoom.setId(this.roomId);
                DB.getDb().g0(conversationRoom,
                        new ColumnField[]{DBConversationRoom.chatting, DBConversationRoom.deletedMsgAt},
                        "chat", DBConversationRoom.id.E(this.roomId));
                // Checks the chatting value just copied from flag. When it is false, a
                // SearchIndexCleanupTask for this room, with SearchContactRepo and kind 2, is
                // queued on the shared search runner. This branch sends no DAO notification.
                if (!conversationRoom.getChatting()){
                    androidx.core.telecom.SearchIndexCleanupTask task = new androidx.core.telecom.SearchIndexCleanupTask(this.roomId, this.roomId,
                            SearchContactRepo.INSTANCE, 2);
                    SearchExecutorHolder.INSTANCE.getRunner().execute(task);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
