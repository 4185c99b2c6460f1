/*
 * Applies one room setting change as a no-argument callable. Mode 0 writes only the useVoice flag.
 * Any other mode writes isHide and hideAt. Each path builds a ConversationRoom that carries only
 * the id and the changed values, then passes it with its columns, "chat" and an id match to
 * getDb(). Only the hide path checks repo.findRoom first and notifies repo.dao afterwards.
 */
package app.repo

import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.ConversationRoom
import com.belvivia.moss.sdk.model.schema.DBConversationRoom
import com.belvivia.moss.sdk.repo.getDb

class ConversationRoomUpdate(
    val enabled: Boolean,
    val roomId: String,
    val repo: ConversationRoomRepo2,
    val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                val conversationRoom = ConversationRoom()
                conversationRoom.useVoice = enabled
                conversationRoom.id = roomId
                getDb().c0(conversationRoom, DBConversationRoom.useVoice, "chat", DBConversationRoom.id.E(roomId))
            }
            else -> {
                val conversationRoom = ConversationRoom()
                conversationRoom.isHide = enabled
                conversationRoom.id = roomId
                // Hiding stamps the current server time, and un-hiding resets it to 0.
                conversationRoom.hideAt = if (enabled) MossSdk.serverTime else 0L
                // Un-hiding is skipped when the stored room is already not hidden
                if (enabled || repo.findRoom(roomId)?.isHide != false) {
                    val fields = arrayOf(DBConversationRoom.isHide, DBConversationRoom.hideAt)
                    getDb().g0(conversationRoom, fields, "chat", DBConversationRoom.id.E(roomId))
                    // A room that findRoom cannot find still takes this path, because null !=
                    // false.
                    repo.dao.notifyUpdated(conversationRoom)
                }
            }
        }
    }
}
