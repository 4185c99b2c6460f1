/*
 * Searches group chats matching the keyword for the current user and appends a group chat section
 * to the results. The section is a divider, a title, then a divider before each group, and the
 * view model turns each group into a row.
 */
package com.belvivia.moss.contact.select.vm

import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.sdk.repo.search.SearchTaskRunnable
import com.belvivia.moss.search.model.TitleItem

class GroupChatsJob(
    private val keyword: String,
    private val results: ArrayList<Any>,
    private val viewModel: SelectContactSearchVM,
    private val selected: List<Any>
) {
  fun run() {
    val myPubkeyHex = UserManager.getCurrentUser()?.pubkey.orEmpty()
    val groups =
      SearchQueryHelper.runSafely(
          SearchTaskRunnable(0, keyword, "IS NOT NULL", myPubkeyHex)
        )
        as List<GroupContactItemDto>?
    if (groups.isNullOrEmpty()) return

    // When no group matches, nothing is added, not even this leading divider and title.
    results.add(Divider(1))
    results.add(TitleItem(R.string.search_section_name_group_chat))
    groups.forEach { group ->
      results.add(Divider(2))
      results.add(viewModel.toConversationRoomItem(group, selected))
    }
  }
}
