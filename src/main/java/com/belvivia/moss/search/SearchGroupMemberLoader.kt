/*
 * Runs SearchGroupMemberTask on Dispatchers.IO to fill members for the given pubkey and keyword,
 * and stores the job in searchJob. After awaiting, it adds an empty item if nothing matched and
 * emits the list on Main.
 */
package com.belvivia.moss.search

import androidx.databinding.UiHelpers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun SearchVM.searchGroupMember(scope: CoroutineScope, members:ArrayList<Any>, keyword: String, pubkey:String) {
    val job = scope.async(Dispatchers.IO) {
        SearchGroupMemberTask(pubkey, keyword, members).run()
    }
    searchJob = job
    job.await()
    // This check runs only after await, so it sees the task's complete output.
    if (members.isEmpty()) {
        UiHelpers.addEmptyItem(0, members)
    }
    viewModelScope.launch(Dispatchers.Main) {
        searchGroupMemberUpdate(members)
    }
}
