/*
 * Declares an observer told when a contact's tags change; the id may be null.
 */
package app.contact4

import app.observers.Observer
import com.belvivia.moss.sdk.model.schema.ContactTag

interface ContactTagListener: Observer<ContactTag> {
    fun onTagsChanged(id: String?, rtTagList: List<ContactTag>)
}
