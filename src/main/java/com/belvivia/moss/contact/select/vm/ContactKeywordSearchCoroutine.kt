/*
 * Runs a contact search for one keyword on the IO dispatcher and publishes the outcome as a
 * Success state on the view model's eventChannel. Any earlier search job is cancelled first. The
 * new job is stored as searchJob so that the next call can cancel it in turn. Matches go into
 * results, which are then copied into the caller's output list. A cancelled run returns before
 * touching output or emitting anything.
 */
package com.belvivia.moss.contact.select.vm

import androidx.lifecycle.viewModelScope
import orzs.faawt.ckj_20260322175801.R
import com.belvivia.moss.base.model.Divider
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.ContactItemDto
import com.belvivia.moss.sdk.repo.search.SearchContactRepo
import com.belvivia.moss.sdk.repo.search.SearchContactsCallable
import com.belvivia.moss.sdk.repo.search.SearchQueryHelper
import com.belvivia.moss.search.model.TitleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactKeywordSearchCoroutine(
    private val viewModel: SelectContactSearchVM,
    private val keyword: String,
    private val results: ArrayList<Any>,
    private val output: ArrayList<Any>,
    private val contacts: List<Any>
) {
    suspend operator fun invoke() {
        // Stops an older keyword's search so it cannot publish after this one.
        viewModel.searchJob?.cancel()

        val job1 = viewModel.viewModelScope.launch(Dispatchers.IO) {
            val job = launch(Dispatchers.IO) {
                val matches = SearchQueryHelper.runSafely(
                    SearchContactsCallable(SearchContactRepo, keyword, null, false, false)
                ) as List<ContactItemDto>?
                if (matches != null && !matches.isEmpty()) {
                    results.add(TitleItem(R.string.search_section_name_contacts))
                    for (contact in matches) {
                        // Every contact row is preceded by a Divider(2), so 3 matches give the
                        // title plus 6 entries, 7 in all.
                        results.add(Divider(2))
                        results.add(SelectContactSearchVM.toConversationRoomItem(viewModel, contact, contacts))
                    }
                }
            }
            job.join()
        }
        viewModel.searchJob = job1
        job1.join()
        // Leaves before any output or emission, so a superseded keyword publishes nothing.
        if (job1.isCancelled) return

        if (!results.isEmpty()) {
            output.addAll(results)
        }


        // Output can already hold rows from the caller, so the placeholder appears only when
        // nothing at all was found.
        if (output.isEmpty()) {
            androidx.databinding.UiHelpers.addEmptyItem(R.string.search_no_result, output)
        }

        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.eventChannel.emit(UiState.Success(output))
        }
    }
}
