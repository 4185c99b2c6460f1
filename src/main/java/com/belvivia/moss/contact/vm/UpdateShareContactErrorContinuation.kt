/*
 * Error handler that copies a DBException's code and message into a UiError and emits it as an
 * Error on the owner's eventChannel.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState

/** updateShareContactChats: exception → Error(UiError) */
internal class UpdateShareContactErrorContinuation(
    private val owner: ContactListVM,
) : suspend (DBException) -> Unit {
    override suspend fun invoke(error: DBException) {
        owner.eventChannel.emit(UiState.Error(UiError(error.code, error.message)))
    }
}
