/*
 * Publishes one generic DbError state on the view model's flow whenever a database exception is
 * handed in.
 */
package com.belvivia.moss.home.conversation.vm

import com.belvivia.moss.sdk.model.DBError
import com.belvivia.moss.sdk.model.DBException
import com.belvivia.moss.sdk.model.UiState

internal class DbErrorUpdateCoroutine(
    private val vm: ConversationViewModel
) {

    suspend operator fun invoke(value: DBException) {
        vm.flow.emit(UiState.Error(DBError.DbError()))
    }
}
