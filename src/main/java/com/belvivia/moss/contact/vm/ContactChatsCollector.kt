/*
 * Turns each emitted contact list into UI rows and sends them as one success state. The view model
 * builds an indexed list, the header is prepended, and each contact is wrapped with its selection
 * state from the fragment.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.contact.ContactListFragment
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import kotlinx.coroutines.flow.FlowCollector

internal class ContactChatsCollector<T>(
    private val viewModel: ContactListVM,
    private val header: HeaderItem,
    private val fragment: ContactListFragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Unchecked cast, so the flow feeding this collector must emit a list of contact DTOs.
        val friends: List<ContactItemDto> = value as List<ContactItemDto>
        val viewModel = viewModel
        val rawItems = viewModel.buildIndexedList(friends)
        rawItems.add(0, header)
        val items = ArrayList<Any>()
        for (item in rawItems) {
            if (item is ContactItemDto) {
                items.add(
                    viewModel.buildSelectItem(item, fragment.selectedItems)
                )
            } else {
                // The header and any non-contact rows from the indexed list pass through
                // unchanged.
                items.add(item)
            }
        }
        viewModel.stateChannel.emit(UiState.Success(items))
    }
}
