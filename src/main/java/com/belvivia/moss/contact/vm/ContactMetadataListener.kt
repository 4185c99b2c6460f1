/*
 * Passes metadata changes to the view model. An updated UserMetadata is published as
 * UiState.Success from a coroutine in the view model's scope, and a ContactItemDto triggers a
 * contact reload. Inserted and deleted metadata are ignored.
 */
package com.belvivia.moss.contact.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import contactsync.ContactListener as UserMetadataListener
import kotlinx.coroutines.launch

class ContactMetadataListener(
    private val viewModel: ContactListVM,
    private val fragment: ContactListFragment
) : UserMetadataListener {
    override fun onInserted(item: UserMetadata) {
    }

    override fun onUpdated(item: UserMetadata) {
        // The publish step is a suspend function, so it needs a coroutine here; tying that
        // coroutine to viewModelScope cancels it when the view model is cleared.
        viewModel.viewModelScope.launch {
            PublishUiStateCoroutine(viewModel, item)
        }
    }

    override fun onContactItem(dto: ContactItemDto) {
        viewModel.reloadContacts(200, fragment.selectAction)
    }

    override fun onDeleted(item: UserMetadata) {
    }
}
