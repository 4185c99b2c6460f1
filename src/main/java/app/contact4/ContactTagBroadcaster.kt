/*
 * Fans each onTagsChanged call out to the listeners in the inherited observers map, following that
 * map's iteration order.
 */
package app.contact4

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.ContactTag

/**
 * Forwards tag changes to every registered listener.
 */
class ContactTagBroadcaster : ObserverRegistry<ContactTag, ContactTagListener>(),
    ContactTagListener {
    override fun onTagsChanged(id: String?, rtTagList: List<ContactTag>) {
        // Only map values are called; keys are ignored.
        for((_, value) in observers.entries){
            value.onTagsChanged(id,rtTagList)
        }
    }
}
