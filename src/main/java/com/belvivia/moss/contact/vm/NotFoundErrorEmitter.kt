/*
 * Error handler for a load that turns any DBException, whatever its code or message, into an Error
 * with NotFoundError on the owner's resultFlow.
 */
package com.belvivia.moss.contact.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState

/** load: any DBException → Error(NotFoundError) */
internal class NotFoundErrorEmitter(
    private val owner: BaseContactApplyAndExternalInfoVM,
) : suspend (DBException) -> Unit {
    override suspend fun invoke(
        exception: DBException,
    ) {
        owner.resultFlow.emit(UiState.Error(DBError.NotFoundError()))
    }
}
