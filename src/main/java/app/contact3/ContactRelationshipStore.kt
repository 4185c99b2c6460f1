/*
 * Store contract that is an Observer of ContactRelationship values and declares nothing of its
 * own.
 */
package app.contact3

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.observers.Observer

interface ContactRelationshipStore :
    Observer<ContactRelationship>
