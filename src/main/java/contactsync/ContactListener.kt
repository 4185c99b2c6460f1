package contactsync

import app.observers.Observer
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata

interface ContactListener : Observer<UserMetadata> {
    /**
     * UserMetadataDatabase implements this too and forwards each item to all registered listeners.
     */
    fun onContactItem(dto: ContactItemDto)
}
