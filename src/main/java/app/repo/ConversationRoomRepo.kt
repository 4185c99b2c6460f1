/*
 * Reads and updates room metadata rows in the chat_metadata table and notifies the
 * ConversationRoomListeners held in dao after each update. getRoomMetadata turns any read failure
 * into null and shows the error only in debug builds. updateRoomMetadata writes only the bar
 * fields and then notifies.
 */
package app.repo

import chatmetadata.ConversationRoomListener
import chatmetadata.ConversationRoomListeners
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.schema.ConversationRoomMetadata
import com.belvivia.moss.sdk.model.schema.DBConversationRoomMetadata
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.L

object ConversationRoomRepo :
    BaseRepo<ConversationRoomMetadata, ConversationRoomListener>() {
    @JvmField
    val dao = ConversationRoomListeners()

    @JvmStatic
    val instance: ConversationRoomRepo
        get() = this

    override val dataSource: ConversationRoomListeners
        get() = dao

    fun getRoomMetadata(roomId: String): ConversationRoomMetadata? {
        return try {
            DB.db.L(
                DBConversationRoomMetadata.allFields(),
                "chat_metadata",
                DBConversationRoomMetadata.id.E(roomId)
            ) as ConversationRoomMetadata?
        } catch (throwable: Throwable) {
            L.e(throwable)
            // Outside debug builds nothing is shown, and the caller just gets null.
            if (MossSdk.isDebug) {
                androidx.databinding.UiHelpers.showError(throwable, StringBuilder("DBException: "))
            }
            null
        }
    }

    fun updateRoomMetadata(metadata: ConversationRoomMetadata) {
        // Passes metadata with only the four bar fields and a condition on metadata.id; no other
        // column is listed.
        DB.db.g0(
            metadata,
            arrayOf(
                DBConversationRoomMetadata.barType,
                DBConversationRoomMetadata.barTTL,
                DBConversationRoomMetadata.barCreatedAt,
                DBConversationRoomMetadata.barEventId,

                ),
            "chat_metadata",
            DBConversationRoomMetadata.id.E(metadata.id)
        )
        // Listeners receive the same object that was passed to the write.
        dao.notifyUpdated(metadata)
    }
}
