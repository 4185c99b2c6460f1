/*
 * Runs one search at a time for the search view model. It cancels any earlier job, runs the search
 * task on the IO dispatcher and waits for it to finish. It then merges the filled room, friend and
 * filtered lists into list in that order, and emits the result on the main dispatcher.
 */
package com.belvivia.moss.search

import androidx.databinding.UiHelpers
import androidx.lifecycle.viewModelScope
import com.belvivia.moss.search.model.SearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun searchCoroutine(
    viewModel: SearchVM,
    roomList: ArrayList<Any>,
    list: ArrayList<Any>,
    friendList: ArrayList<Any>,
    filtered: ArrayList<Any>,
    queryTrimmed: String,
    useGroup: Boolean,
    listCount: Int
) {
    val job = viewModel.searchJob
    if (job != null) {
        job.cancel()
    }
    val searchJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
        SearchAllJobsTask(queryTrimmed, useGroup, roomList, listCount, filtered, friendList, viewModel).run()
    }
    // The job is stored before join so that a newer call can cancel this one while it waits.
    viewModel.searchJob = searchJob
    searchJob.join()
    // A search replaced by a newer one while it ran emits nothing.
    if (searchJob.isCancelled) return
    if (!roomList.isEmpty()) {
        list.addAll(roomList)
    }
    if (!friendList.isEmpty()) {
        list.addAll(friendList)
    }
    if (!filtered.isEmpty()) {
        list.addAll(filtered)
    }
    // nothing matched in any source
    if (list.isEmpty()) {
        UiHelpers.addEmptyItem(0, list)
    }
    viewModel.viewModelScope.launch(Dispatchers.Main) { FinalResultsEmitter(viewModel, list).run() }
}
