/*
 * Appends group chats that match the query to a shared result list. SearchContactRepo finds them
 * for the current user.
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.search.model.TitleItem
import orzs.faawt.ckj_20260322175801.R

/**
 * 加载群联系人并添加到结果列表中
 */
suspend fun loadGroupContacts(
    query: String,
    reuse: Boolean,
    contacts: ArrayList<Any>
) {
    // With no logged-in user, the search runs with an empty pubkey.
    val selfPubkey = UserManager.getCurrentUser()?.pubkey.orEmpty()
    val groupContacts = SearchContactRepo.searchMessages(selfPubkey, null, null, query)
    if (groupContacts.isNullOrEmpty()) return
    // When reuse is true, the section title is skipped.
    if (!reuse) {
        contacts.add(TitleItem(R.string.search_section_name_group_chat))
    }
    // Each match is preceded by a Divider(2), so three groups add six items plus the optional
    // title.
    groupContacts.forEach {
        contacts.add(Divider(2))
        contacts.add(it)
    }
}
