/*
 * Reacts to contact relationship changes for one conversation. Only updates do anything: they ask
 * the view model to reload the contact for the stored conversation id, while inserts and deletes
 * are ignored.
 */
package com.belvivia.moss.home.conversation.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.schema.ContactRelationship
import app.contact3.ContactRelationshipStore
import kotlinx.coroutines.launch

class ContactRelationshipListener(viewModel: ConversationViewModel, conversationId: String) : ContactRelationshipStore {

    private val conversationId = conversationId
    private val viewModel = viewModel

    override fun onInserted(item: ContactRelationship) {
        return
    }

    override fun onUpdated(item: ContactRelationship) {
        viewModel.refreshContact(conversationId)
        return
    }

    override fun onDeleted(item: ContactRelationship) {
        return
    }

}
