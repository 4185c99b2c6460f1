/*
 * Handles emitted contact lists: null or empty lists are ignored. For any other list, every
 * contact's type is set to 5 in place, and a new list holding those contacts goes to
 * owner.saveContacts.
 */
package com.belvivia.moss.sdk.repo.search

import com.belvivia.moss.sdk.model.schema.SearchContact
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import kotlinx.coroutines.flow.FlowCollector

class SearchResultCollector<T>(private val owner: SearchContactRepo) : FlowCollector<List<SearchContact>?> {
  override suspend fun emit(value: List<SearchContact>?) {
    val list = value ?: return
    if (list.isEmpty()) {
      return
    }

    val contacts = arrayListOf<SearchContact>()
    for (contact in list) {
      contact.type = 5
    }
    contacts.addAll(list)
    owner.saveContacts(contacts)
  }
}
