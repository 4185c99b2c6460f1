/*
 * Runs a SearchResultsCoroutine built from the search inputs on the IO dispatcher, waits for it,
 * then emits the shared results list as a success state.
 */
package com.belvivia.moss.contact.select.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.dto.SelectContactItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun SelectContactSearchVM.SearchContactsCoroutine(
    searchTextTrimmedJitter: String,
    selected: String,
    results: ArrayList<Any>,
    listFixedHeaders: Map<String?, Any?>,
    conversationRoomCollector: Map<String?, Any?>
) {
    searchJob = viewModelScope.launch(Dispatchers.IO) {
        SearchResultsCoroutine(
            this@SearchContactsCoroutine,
            selected,
            searchTextTrimmedJitter,
            results,
            conversationRoomCollector,
            listFixedHeaders
        ).invoke()
    }
    
    // Joining makes the emit wait until the launched search has finished filling results.
    searchJob?.join()
    eventChannel.emit(UiState.Success(results))
}
