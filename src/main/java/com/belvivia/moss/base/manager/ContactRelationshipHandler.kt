/*
 * Reacts to contact relationship store events; only inserts do any work, while updates and deletes
 * are ignored.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.contact3.ContactRelationshipStore

class ContactRelationshipHandler(val user: User) : ContactRelationshipStore {
    override fun onInserted(data: ContactRelationship) {
        // The metadata sync job is launched on a new IO coroutine and not awaited, so
        // addContactFromRelationship may run before the job finishes.
        CoroutineScope(Dispatchers.IO).launch { RelationshipMetadataSyncJob(data, user).invokeSuspend() }
        addContactFromRelationship(data, user)
    }

    override fun onUpdated(data: ContactRelationship) {
    }

    override fun onDeleted(data: ContactRelationship) {
    }
}
