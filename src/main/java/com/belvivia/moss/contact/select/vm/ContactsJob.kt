/*
 * Searches contacts matching the keyword and appends a contacts section to the shared results
 * list. The section is a title item, then a divider before each contact, and the view model turns
 * each contact into a row.
 */
package com.belvivia.moss.contact.select.vm

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchContactsCallable
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.search.model.TitleItem

class ContactsJob(
    private val keyword: String,
    private val results: ArrayList<Any>,
    private val viewModel: SelectContactSearchVM,
    private val selected: List<Any>
) {
  fun run() {
    val contacts =
        SearchQueryHelper.runSafely(SearchContactsCallable(SearchContactRepo, keyword, null, false, false))
            as List<ContactItemDto>?
    if (contacts.isNullOrEmpty()) return
    // This line is reached only when there is at least one contact, so an empty search adds no
    // title.
    results.add(TitleItem(R.string.search_section_name_contacts))
    contacts.forEach {
      results.add(Divider(2))
      results.add(viewModel.toConversationRoomItem(it, selected))
    }
  }
}
