/*
 * Runs one conversation write as a no-argument callback, with the path chosen by mode (default 0).
 * Mode 1 saves through the repository. Mode 0 passes the conversation, all binding fields and an
 * id match to DB.db.g0 with "message", unless its tags mark it incompatible. Any other mode saves
 * a conversation that is not stored yet and updates a stored one whose content or createdAt
 * differs.
 */
package app.repo

import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.model.schema.DBConversation
import com.belvivia.moss.sdk.repo.DB
import com.belvivia.moss.sdk.util.EventUtils

class ConversationSyncAction (
    private val repo: ConversationRepository,
    private val conversation: Conversation,
    private val mode: Int = 0
) : Function0<Unit> {

    override fun invoke() {
        val conversation = conversation
        val repo = repo
        when (mode) {
            1 -> {
                repo.saveConversation(conversation, false)
        }

            0 -> {
                // The flag is written onto the caller's conversation object before the check, on
                // every mode-0 call.
                conversation.incompatible = EventUtils.getIncompatible(conversation.tags)
                if (!conversation.incompatible) {
                    val db = DB.db
                    val bindingFields = DBConversation.allBindingFields()
                    val columnField = DBConversation.id
                    val eq = columnField.E(conversation.id)
                    db.g0(conversation, bindingFields, "message", eq)
                }
            }
            else -> {
                // A null id ends invoke without writing anything.
                val existingConversation = repo.getConversation(conversation.id ?: return)
                if (existingConversation == null) {
                    repo.saveConversation(conversation, false)
                } else if (existingConversation.content != conversation.content || conversation.createdAt != existingConversation.createdAt) {
                   repo.updateConversation(conversation, null)
                }
            }
        }
    }
}
