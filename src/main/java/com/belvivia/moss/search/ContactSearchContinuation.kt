/*
 * Searches contacts for a query and appends each hit to the caller's list, with a Divider(2)
 * before each one and a section title only when the search is not filtered. When nothing is found
 * and the select action is one of three sharing or account actions, the query is instead read as
 * an npub key and the single matching contact is appended.
 */
package com.belvivia.moss.search

import app.repo.ContactRepo
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchContactsCallable
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.search.model.TitleItem
import orzs.faawt.ckj_20260322175801.R

suspend fun contactSearchContinuation(
    query: String,
    isFiltered: Boolean,
    type: String?,
    currentList: ArrayList<Any>,
    selectAction: String?
) {
    // The "more" flag passed to the callable is true only when type is exactly "more_contact".
    val more = type == "more_contact"
    val call = SearchContactsCallable(SearchContactRepo, query, null, isFiltered, more)
    val contact = SearchQueryHelper.runSafely(call) as List<ContactItemDto>?
    if (!contact.isNullOrEmpty()) {
        if (!isFiltered) {
            currentList.add(TitleItem(R.string.search_section_name_contacts))
        }
        contact.forEach { item ->
            currentList.add(Divider(2))
            currentList.add(item)
        }
    } else if (selectAction == "group_member_share"||selectAction=="contact_card_share"||selectAction=="wallet_account") {
        // 联系人列表为空时，检查 query 格式，若匹配则查询单个结果
        val pubkey = EncodingUtils.npubToHex(query)
        // A query that does not convert to a hex key yields null here, so nothing is appended.
        if (pubkey != null) {
            val contactItem = ContactRepo.queryContactItem(pubkey)
            // A returned contact with a null or empty pubkey is dropped as if it did not exist.
            if (contactItem != null && !contactItem.pubkey.isNullOrEmpty()) {
                currentList.add(Divider(2))
                currentList.add(contactItem)
            }
        }
    }
}
