/*
 * Runs a group search as the view model's tracked search job, then merges its results into the
 * list. If nothing was found it adds an empty-result item, and it emits the list on the main
 * dispatcher.
 */
package com.belvivia.moss.contact.select.vm

import androidx.databinding.UiHelpers
import androidx.lifecycle.viewModelScope
import orzs.faawt.ckj_20260322175801.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchShareGroupCoroutine(
    private val viewModel: SelectContactSearchVM,
    private val keyword: String,
    private val contactResults: ArrayList<Any>,
    private val results: ArrayList<Any>,
    private val selected: List<Any>
) {
  suspend fun run() {
    // A new search replaces the one still running
    viewModel.searchJob?.cancel()
    val newJob =
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            SearchGroupJob(this, keyword, contactResults, viewModel, selected).run()
        }
    viewModel.searchJob = newJob
    newJob.join()
    // A cancelled job, such as one replaced by a newer search, must not merge or emit stale
    // results.
    if (newJob.isCancelled) return

    if (contactResults.isNotEmpty()) {
      results.addAll(contactResults)
    }

    if (results.isEmpty()) {
      UiHelpers.addEmptyItem(R.string.search_no_result, results)
    }

    viewModel.viewModelScope.launch(Dispatchers.Main) { EmitGroupResults(viewModel, results).run() }
  }
}
