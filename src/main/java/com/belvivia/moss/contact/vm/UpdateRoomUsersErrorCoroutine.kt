/*
 * Turns a DBException into an Error state carrying its code and message, and sends it on the
 * contact list view model's eventChannel.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState

internal class UpdateRoomUsersErrorCoroutine (
    private val viewModel: ContactListVM) : suspend (DBException) -> Unit {

    override suspend fun invoke(e: DBException) {
        viewModel.eventChannel.emit(UiState.Error(UiError(e.code, e.message)))
    }
}
