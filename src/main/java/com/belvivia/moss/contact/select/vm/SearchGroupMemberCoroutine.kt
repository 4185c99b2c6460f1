/*
 * Runs the group member search on the IO dispatcher and waits for it. It adds a no-result
 * placeholder when nothing matched, then emits results as a success state.
 */
package com.belvivia.moss.contact.select.vm

import androidx.databinding.UiHelpers
import androidx.lifecycle.viewModelScope
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun SelectContactSearchVM.SearchGroupMemberCoroutine(
    searchTextTrimmedJitter: String,
    searchTextBeforeJitter: String,
    selected: String,
    results: ArrayList<Any>,
    listFixedHeaders: Map<String?, Any?>,
    conversationRoomCollector: Map<String?, Any?>
) {
    searchJob = viewModelScope.launch(Dispatchers.IO) {
        GroupMemberSearchCoroutine(searchTextTrimmedJitter,
            searchTextBeforeJitter, selected, results, listFixedHeaders, conversationRoomCollector)
    }
    
    // Copies searchJob to a local so the join and cancel check act on this search's job even if a
    // newer search reassigns searchJob.
    val job = searchJob
    job?.join()
    // A search replaced by a newer one while it ran emits nothing.
    if (job?.isCancelled == true) return
    
    if (results.isEmpty()) {
        UiHelpers.addEmptyItem(R.string.search_no_result, results)
    }
    
    eventChannel.emit(UiState.Success(results))
}
