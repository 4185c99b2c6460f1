/*
 * Runs the contact search for the query and appends a contacts section to contactsItem. The
 * section is a title, then up to maxItems contacts, each preceded by a Divider(2). When more
 * contacts come back, a Divider(2) and a MoreItem follow. Unlike the chat-history and group
 * sections, it starts with no Divider(1). Nothing is added when no contacts are found.
 */
package com.belvivia.moss.search

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchContactsCallable
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.search.model.MoreItem
import com.belvivia.moss.search.model.TitleItem

class ContactsSearchTask(
    private val content: String,
    private val searchFlag: Boolean,
    private val contactsItem: ArrayList<Any>,
    private val maxItems: Int,
    private val chatHistoryItems: ArrayList<Any>
) {
    suspend fun run() {
        // The result is cast to a nullable list, so a null result counts as no contacts and the
        // whole section is skipped.
        val contacts = SearchQueryHelper.runSafely(SearchContactsCallable(SearchContactRepo, content, 4L, searchFlag, true)) as List<ContactItemDto>?
        if (!contacts.isNullOrEmpty()) {
            contactsItem.add(TitleItem(R.string.search_section_name_contacts))
            // Exactly maxItems contacts takes the else branch and gets no MoreItem; one more than
            // that adds it.
            if (contacts.size > maxItems) {
                contacts.subList(0, maxItems).forEach {
                    contactsItem.add(Divider(2))
                    contactsItem.add(it)
                }
                // the divider and the "more" entry both go to the contacts list
                contactsItem.add(Divider(2))
                contactsItem.add(MoreItem(R.string.search_section_more_contacts, content))
            } else {
                contacts.forEach {
                    contactsItem.add(Divider(2))
                    contactsItem.add(it)
                }
            }
        }
    }
}
