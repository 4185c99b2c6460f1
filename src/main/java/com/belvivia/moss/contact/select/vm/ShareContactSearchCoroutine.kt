/*
 * Emits the given results list unchanged as a success state on eventChannel.
 */
package com.belvivia.moss.contact.select.vm

import com.belvivia.moss.sdk.model.UiState

suspend fun SelectContactSearchVM.ShareContactSearchCoroutine(results: ArrayList<Any>) {
    eventChannel.emit(UiState.Success(results))
}
