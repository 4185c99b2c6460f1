package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.model.schema.DBConversationRoom
import com.belvivia.moss.sdk.repo.getDb
import com.belvivia.moss.sdk.util.L
import app.conversation.ConversationRoomDao
import app.conversation.ConversationRoomListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository managing conversation room information.
 */
object ConversationRoomRepo2 : BaseRepo<ConversationRoom, ConversationRoomListener>() {

    @JvmField
    val dao = ConversationRoomDao()

    @JvmStatic
    val instance: ConversationRoomRepo2
        get() = this

    override val dataSource: ConversationRoomDao
        get() = dao

    /**
     * Saving runs on DatabaseExecutor, so the caller returns before the write happens.
     */
    fun saveRoom(room: ConversationRoom) {
        val task = ConversationRoomSave(this, room, 0)
        DatabaseExecutor.executor.execute(task)
    }

    fun findRoom(roomId: String?): ConversationRoom? = 
        getDb().L<ConversationRoom>(DBConversationRoom.allFields(), "chat", DBConversationRoom.id.E(roomId))
    
    /**
     * Any failure, including a database error, is logged and turned into null, so null can mean
     * either "not found" or "lookup failed".
     */
    fun findRoomSafely(roomId: String?): ConversationRoom? = try {
        findRoom(roomId)
    } catch (e: Throwable) {
        L.e(e)
        if (MossSdk.isDebug) {
            androidx.databinding.UiHelpers.showError(e, StringBuilder("DBException: "))
        }
        null
    }

    /**
     * Writes all binding fields synchronously on the calling thread, then notifies dao listeners
     * after the write.
     */
    fun updateRoom(room: ConversationRoom) {
        getDb().g0(room, DBConversationRoom.allBindingFields(), "chat", DBConversationRoom.id.E(room.id))
        dao.notifyUpdated(room)
    }

    /**
     * Queued on DatabaseExecutor like saveRoom, so the change is applied later, in executor order.
     */
    fun setRoomHide(hide: Long, roomId: String, enabled: Boolean) {
        val task = RoomStateTask(this, roomId, hide, enabled)
        DatabaseExecutor.executor.execute(task)
    }

    /** Writes only the chatting flag of the room (on the database executor). */
    fun updateChatting(chatting: Boolean, roomId: String) {
        DatabaseExecutor.executor.execute {
            val room = ConversationRoom()
            room.id = roomId
            room.chatting = chatting
            getDb().c0(room, DBConversationRoom.chatting, "chat", DBConversationRoom.id.E(roomId))
            dao.notifyUpdated(room)
        }
    }

    /** Hides or shows the room, stamping or clearing its hide time (on the database executor). */
    fun updateHide(hide: Boolean, roomId: String) {
        DatabaseExecutor.executor.execute(ConversationRoomUpdate(hide, roomId, this, 1))
    }

    /**
     * Emits once the unread count of the room for [meId] (messages from others after the room's
     * read time) and the created_at of the earliest of them (0 when none); errors are logged and
     * end the flow.
     */
    @JvmStatic
    fun observeRoom(meId: String?, roomId: String): Flow<Pair<Int, Long>> {
        return flow {
            val handle = handleOrDefault(null)
            val statement = handle.o0(
                "SELECT COUNT(*),IFNULL(MIN(m.created_at),0) FROM message AS m JOIN chat AS c ON m.chat_id = c.id " +
                    "WHERE m.chat_id = ? AND m.created_at > c.last_readed_at AND m.deleted_at IS NULL AND m.pubkey != ?"
            )
            statement.bindText(roomId, 1)
            statement.bindText(meId ?: "", 2)
            statement.step()
            val result = Pair(statement.getInt(0), statement.getLong(1))
            statement.J()
            handle.invalidate()
            emit(result)
        }
            .catch { L.e(it) }
            .flowOn(Dispatchers.IO)
    }
}
