/*
 * Fills in missing Latin names on contact items from an order response, then hands the list with
 * one header to ContactListVM. The items are changed in place, so the caller's list also sees the
 * new names.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.base.model.HeaderItem
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.res.ContactOrderRes
import kotlinx.coroutines.flow.FlowCollector

class ContactBlockCollector<T>(
    private val items: List<ContactItemDto>,
    private val viewModel: ContactListVM,
    private val header: HeaderItem,
) : FlowCollector<T> {

    override suspend fun emit(res: T) {
        // Cast without a check: an emitted value that is not a ContactOrderRes throws
        // ClassCastException.
        res as ContactOrderRes
        // Only items with a null or empty nameLatin are filled; when several maps hold the same
        // pubkey, the last one wins.
        items.filter { it.nameLatin.isNullOrEmpty() }.forEach { contact ->
            res.contacts?.forEach { mutableMap ->
                if (mutableMap.keys.contains(contact.pubkey)) {
                    contact.nameLatin = mutableMap[contact.pubkey]
                }
            }
        }
        val headers = listOf(header)
        viewModel.emitContactList(items, headers)
    }
}
