package contactsync

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata

class UserMetadataDatabase : ObserverRegistry<UserMetadata, ContactListener>(), ContactListener {
    override fun onContactItem(dto: ContactItemDto) {
        // Forwards each contact item to every listener currently registered in mapIter.
        for (entry in observers) {
            entry.value.onContactItem(dto)
        }
    }
}
