/*
 * Appends rows for a contact search to the caller's results list and never clears it. With no
 * keyword it searches all contacts by the text. With a keyword it searches the members that
 * GroupMemberRepo returns for that keyword, keeping those whose names contain the text. If nothing
 * matches, the text is tried as an npub: a stored contact with a pubkey becomes a contact row, and
 * one without a pubkey becomes a SearchItem. Only the keyword path adds a no-result row; the other
 * path leaves the list unchanged when nothing is found.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchContactsCallable
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.search.model.SearchItem
import app.repo.ContactRepo
import app.repo.GroupMemberRepo
import orzs.faawt.ckj_20260322175801.R

// 协程体：执行联系人搜索并填充结果
internal class SearchResultsCoroutine(
    private val mapper: SelectContactSearchVM,
    private val keyword: String?,
    private val searchText: String,
    private val results: ArrayList<Any>,
    private val contactsByKey: Map<String?, Any?>,
    private val selectedKeys: Map<String?, Any?>
) {
    fun invoke() {
        // A null or empty keyword selects the search over all contacts.
        if (keyword == null || keyword.isEmpty()) {
            val contacts0 = SearchQueryHelper.runSafely(
                SearchContactsCallable(SearchContactRepo, searchText, null, false, false)
            ) as List<ContactItemDto>?
            if (!contacts0.isNullOrEmpty()) {
                // A Divider comes before each contact, so three matches add six entries.
                for (dto in contacts0) {
                    results += Divider(2)
                    results += mapper.toSelectContactItem(dto, selectedKeys, contactsByKey)
                }
                // Returning here skips the npub lookup once the text search has found contacts.
                return
            }
            // If the text does not decode as an npub the result is null and nothing is added.
            val hex = EncodingUtils.npubToHex(searchText)
            if (hex != null) {
                val contactItem = ContactRepo.queryContactItem(hex)
                if (contactItem != null) {
                    if (!contactItem.pubkey.isNullOrEmpty()) {
                        results += mapper.toSelectContactItem(contactItem, selectedKeys, contactsByKey)
                    } else {
                        // A stored record without a pubkey is shown as a plain search entry
                        // holding the npub re-encoded from the hex.
                        val npub = EncodingUtils.hexToNpub(hex)
                        results += SearchItem(npub)
                    }
                }
            }
        } else {
            val grouped: List<ContactItemDto>? = GroupMemberRepo.queryMemberListSafely(keyword)
                ?.filter { it.name?.contains(searchText, true) == true }
                ?.map { it.toContactItemDto() }
            if (!grouped.isNullOrEmpty()) {
                for (item in grouped) {
                    results += Divider(2)
                    results += mapper.toSelectContactItem(item, selectedKeys, contactsByKey)
                }
            } else {
                val npubHex = EncodingUtils.npubToHex(searchText)
                if (npubHex != null) {
                    val contactItem2 = ContactRepo.queryContactItem(npubHex)
                    if (contactItem2 != null) {
                        if (!contactItem2.pubkey.isNullOrEmpty()) {
                            results += mapper.toSelectContactItem(contactItem2, selectedKeys, contactsByKey)
                        } else {
                            val npub2 = EncodingUtils.hexToNpub(npubHex)
                            results += SearchItem(npub2)
                        }
                    }
                    // The no-result row appears only when a decodable npub finds no stored
                    // contact.
                    if (contactItem2 == null) {
                        androidx.databinding.UiHelpers.addEmptyItem(R.string.search_no_result, results)
                    }
                } else {
                    // Text that is not an npub also gets the no-result row.
                    androidx.databinding.UiHelpers.addEmptyItem(R.string.search_no_result, results)
                }
            }
        }
    }
}
