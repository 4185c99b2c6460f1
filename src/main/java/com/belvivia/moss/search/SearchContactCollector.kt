/*
 * Collector that turns each emitted contact list into SearchContact records and saves them in one
 * batch. Contacts without a pubkey are dropped, and each kept record gets id, name, alias and type
 * 4.
 */
package com.belvivia.moss.search

import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import kotlinx.coroutines.flow.FlowCollector

internal object SearchContactCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Precondition: every emitted value must be a List of ContactItemDto, since a null or
        // other value makes the cast throw.
        val contacts = value as List<ContactItemDto>
        val list = ArrayList<SearchContact>()
        for (contact in contacts) {
            val item = SearchContact()
            if (!contact.pubkey.isNullOrEmpty()) {
                item.id = contact.pubkey ?: ""
                item.name = contact.realName
                item.alias = contact.alias
                item.type = 4
                list.add(item)
            }
        }
        // This runs once per emission, even when every contact was skipped and the list is empty.
        SearchContactRepo.saveContacts(list)
    }
}
