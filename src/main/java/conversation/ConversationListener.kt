package conversation

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.Conversation

/**
 * Receives changes of message rows: onStart for an insert, onRefresh for an update, onStop for a
 * delete, onExtra when only the extra column was rewritten.
 */
interface ConversationListener : Observer<Conversation> {

    fun onStart(data: Conversation)

    fun onStop(data: Conversation)

    fun onRefresh(data: Conversation)

    fun onExtra(conversation: Conversation?, extra: String)

    override fun onInserted(item: Conversation) = onStart(item)

    override fun onUpdated(item: Conversation) = onRefresh(item)

    override fun onDeleted(item: Conversation) = onStop(item)
}
