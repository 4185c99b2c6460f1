/*
 * Searches groups matching the keyword for the current user and appends each one to the results as
 * a divider followed by a row from the view model. No section title is added.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.sdk.repo.search.SearchTask

class GroupContactsJob(
    private val keyword: String,
    private val results: ArrayList<Any>,
    private val viewModel: SelectContactSearchVM,
    private val selected: List<Any>
) {
  fun run() {
    val myPubkeyHex = UserManager.getCurrentUser()?.pubkey.orEmpty()
    val groups = SearchQueryHelper.runSafely(
      SearchTask(keyword, myPubkeyHex, 0)
    ) as List<GroupContactItemDto>?
    if (groups.isNullOrEmpty()) return
    // A null or empty search result leaves the results list unchanged.
    groups.forEach { group ->
      results.add(Divider(2))
      results.add(viewModel.toConversationRoomItem(group, selected))
    }
  }
}
