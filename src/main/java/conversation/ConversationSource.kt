/*
 * Acts as listener and registry at once: both callback families go to the registry's notify
 * methods, and extra-column changes are looped over the registered observers.
 */
package conversation

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.Conversation

/** Passes message row changes on to every subscribed [ConversationListener]. */
class ConversationSource : ObserverRegistry<Conversation, ConversationListener>(), ConversationListener {

    override fun onInserted(item: Conversation) = notifyInserted(item)

    override fun onUpdated(item: Conversation) = notifyUpdated(item)

    override fun onDeleted(item: Conversation) = notifyDeleted(item)

    /**
     * onStart and onInserted both end in notifyInserted, as do the stop/delete and refresh/update
     * pairs, so callers may use either set.
     */
    override fun onStart(data: Conversation) = notifyInserted(data)

    override fun onStop(data: Conversation) = notifyDeleted(data)

    override fun onRefresh(data: Conversation) = notifyUpdated(data)

    override fun onExtra(conversation: Conversation?, extra: String) {
        for (observer in observers.values) observer.onExtra(conversation, extra)
    }

    fun updateExtra(conversation: Conversation?, extra: String) = onExtra(conversation, extra)
}
