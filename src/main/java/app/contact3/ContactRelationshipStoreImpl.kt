/*
 * Implements the store entirely by inheriting ObserverRegistry, typed on ContactRelationship and
 * this store interface, adding no members.
 */
package app.contact3

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.observers.ObserverRegistry

class ContactRelationshipStoreImpl :
    ObserverRegistry<ContactRelationship, ContactRelationshipStore>(),
    ContactRelationshipStore
