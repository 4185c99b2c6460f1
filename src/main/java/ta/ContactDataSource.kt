package ta

import app.observers.ObserverRegistry
import com.belvivia.moss.sdk.model.schema.Contact

/** Passes contact row changes on to every subscribed [ContactDao]. */
class ContactDataSource : ObserverRegistry<Contact, ContactDao>(), ContactDao
