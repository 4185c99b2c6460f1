/*
 * Fills members with saved groups on Dispatchers.IO and exposes the job as searchJob. It waits for
 * the result and adds an empty item when nothing was found. It then emits the list from the Main
 * dispatcher.
 */
package com.belvivia.moss.search

import androidx.databinding.UiHelpers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun SearchVM.loadSavedGroups(
    scope: CoroutineScope,
    members: ArrayList<Any>,
    keyword: String,
) {
    val job = scope.async(Dispatchers.IO) {
        savedGroupSearcher(keyword, members)
    }
    searchJob = job
    // Awaiting makes the IO writes to members finish before the emptiness check reads the list.
    job.await()
    if (members.isEmpty()) {
        UiHelpers.addEmptyItem(0, members)
    }
    viewModelScope.launch(Dispatchers.Main) {
        savedGroupsUpdate(members)
    }
}
