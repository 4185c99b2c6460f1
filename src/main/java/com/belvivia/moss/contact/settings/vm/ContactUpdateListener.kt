/*
 * Watches contact changes for DeleteContactViewModel and emits Success(true) when the contact with
 * this pubkey is updated. Inserts and deletes are ignored.
 */
package com.belvivia.moss.contact.settings.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.Contact
import kotlinx.coroutines.launch
import ta.ContactDao

class ContactUpdateListener(
    private val viewModel: DeleteContactViewModel,
    private val pubkey: String,
) : ContactDao {
    override fun onInserted(item: Contact) {}

    override fun onUpdated(item: Contact) {
        if (item.pubkey == this.pubkey) {
            // Emitting to the state flow needs a coroutine, so it runs in the view model's scope.
            this.viewModel.viewModelScope.launch {
                this@ContactUpdateListener.viewModel.stateFlow.emit(UiState.Success(true))
            }
        }
    }

    override fun onDeleted(item: Contact) {}
}
