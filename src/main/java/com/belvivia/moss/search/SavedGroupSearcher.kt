/*
 * Runs a saved-group SearchTask for the current user and appends each group found to results,
 * putting a Divider(2) before every item.
 */
package com.belvivia.moss.search

import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.model.dto.GroupContactItemDto
import com.belvivia.moss.sdk.repo.search.SearchTask

/**
 * A null result adds nothing. Two groups give four entries: divider, group, divider, group.
 */
internal fun savedGroupSearcher(content: String, results:ArrayList<Any>) {
    (SearchQueryHelper.runSafely(SearchTask(content, UserManager.getCurrentUser()?.pubkey.orEmpty(), 0)) as List<GroupContactItemDto>?)
        ?.onEach { item ->
            results += Divider(2)
            results += item
        }
}
