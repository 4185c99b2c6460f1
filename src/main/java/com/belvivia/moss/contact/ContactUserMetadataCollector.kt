package com.belvivia.moss.contact

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import kotlinx.coroutines.flow.FlowCollector

class ContactUserMetadataCollector<T>(private val fragment: ContactListFragment) : FlowCollector<T> {
    /**
     * Merges updated user metadata into the contact rows already shown.
     */
    override suspend fun emit(value: T) {
        val data = value as UiState<UserMetadata>
        when(data) {
            is UiState.Loading -> {

            }
            is UiState.Success -> {
                // A Success with null data returns early and leaves the adapter untouched.
                val metadata = data.data ?: return
                // toMutableList makes a new list, but its row objects are the ones the adapter
                // already holds, so they are edited in place.
                val models = fragment.adapter?.models?.toMutableList()
                models?.also {
                    for (i in it) {
                        // Every ContactItemDto with the same pubkey is updated, not only the
                        // first. Other row types are skipped.
                        if (i is ContactItemDto && metadata.pubkey == i.pubkey) {
                            i.alias = metadata.alias
                            i.name = metadata.name
                            i.displayName = metadata.displayName
                            i.picture = metadata.picture
                        }
                    }
                }
                // When there is no adapter, models is null and this assignment does nothing.
                fragment.adapter?.models = models
            }
            is UiState.Error -> {

            }
            UiState.Default -> {

            }
        }
    }
}
