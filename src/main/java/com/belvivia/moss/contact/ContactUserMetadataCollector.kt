package com.belvivia.moss.contact

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.UserMetadata
import kotlinx.coroutines.flow.FlowCollector

class ContactUserMetadataCollector<T>(private val fragment: ContactListFragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val data = value as UiState<UserMetadata>
        when(data) {
            is UiState.Loading -> {

            }
            is UiState.Success -> {
                // Copies the list so the adapter is handed a new list object, not the one it
                // holds.
                val models = fragment.adapter?.models?.toMutableList()
                models?.also {
                    for (i in it) {
                        // Every contact row whose pubkey matches is updated, so duplicate rows all
                        // change.
                        if (i is ContactItemDto && data.data.pubkey == i.pubkey) {
                            i.alias = data.data.alias
                            i.name = data.data.name
                            i.displayName = data.data.displayName
                            i.picture = data.data.picture
                        }
                    }
                }
                // A null adapter leaves models null and nothing is shown.
                fragment.adapter?.models = models
            }
            is UiState.Error -> {

            }
        }
    }
}
