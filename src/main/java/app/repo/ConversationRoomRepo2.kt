package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.model.schema.DBConversationRoom
import com.belvivia.moss.sdk.repo.getDb
import com.belvivia.moss.sdk.util.L
import app.conversation.ConversationRoomDao
import app.conversation.ConversationRoomListener
import app.observers.ObserverRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository managing conversation room information.
 */
class ConversationRoomRepo2(
    val dao: ConversationRoomDao
) : BaseRepo<ConversationRoom, ConversationRoomListener>() {

    override fun getDataSource(): ObserverRegistry<ConversationRoomListener> = dao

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
            androidx.databinding.l_2.y(e, StringBuilder("DBException: "))
        }
        null
    }

    /**
     * Writes all binding fields synchronously on the calling thread, then notifies dao listeners
     * after the write.
     */
    fun updateRoom(room: ConversationRoom) {
        getDb().g0(room, DBConversationRoom.INSTANCE.allBindingFields(), "chat", DBConversationRoom.id.E(room.getId()))
        dao.notifyUpdate(room)
    }

    /**
     * Queued on DatabaseExecutor like saveRoom, so the change is applied later, in executor order.
     */
    fun setRoomHide(hide: Long, roomId: String, enabled: Boolean) {
        val task = RoomStateTask(this, roomId, hide, enabled)
        DatabaseExecutor.executor.execute(task)
    }

    companion object {
        @JvmField
        val INSTANCE = ConversationRoomRepo2(ConversationRoomDao())

        @JvmStatic
        fun observeRoom(meId: String?, roomId: String): Flow<Any> {
            // Errors are handled by UnreadCountErrorHandler, and flowOn(Dispatchers.IO) moves
            // upstream work, including the catch, onto IO.
            return flow<Any>(UnreadCountFlow(roomId, meId))
            .catch(UnreadCountErrorHandler())
            .flowOn(Dispatchers.IO)
        }
    }
}
