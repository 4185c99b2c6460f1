/*
 * Searches group-chat messages for the query under the current user's pubkey and appends a
 * group-chat section to groupItems. The section is a Divider(1), a title, then up to maxItems
 * matches, each preceded by a Divider(2). When there are more matches, a Divider(2) and a MoreItem
 * follow. A null or empty result adds nothing.
 */
package com.belvivia.moss.search

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.search.model.MoreItem
import com.belvivia.moss.search.model.TitleItem

class GroupSearchTask(
    private val content: String,
    private val groupItems: ArrayList<Any>,
    private val maxItems: Int
) {
    suspend fun run() {
        val user = UserManager.getCurrentUser()
        // With no current user the search still runs, with an empty string as the pubkey.
        val pubkey = user?.pubkey ?: ""
        val contacts = SearchContactRepo.searchMessages(pubkey, null, 4L, content)
        if (!contacts.isNullOrEmpty()) {
            groupItems.add(Divider(1))
            groupItems.add(TitleItem(R.string.search_section_name_group_chat))
            if (contacts.size > maxItems) {
                contacts.subList(0, maxItems).forEach {
                    groupItems.add(Divider(2))
                    groupItems.add(it)
                }
                groupItems.add(Divider(2))
                groupItems.add(MoreItem(R.string.search_section_more_group_chat, content))
            } else {
                contacts.forEach {
                    groupItems.add(Divider(2))
                    groupItems.add(it)
                }
            }
        }
    }
}
