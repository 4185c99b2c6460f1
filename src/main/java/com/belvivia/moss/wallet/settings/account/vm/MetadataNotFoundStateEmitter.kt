/*
 * When invoked like a function, pushes the same not-found-active-user error state into the view
 * model's uiState flow.
 */
package com.belvivia.moss.wallet.settings.account.vm

import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState

class MetadataNotFoundStateEmitter(private val vm: AccountVM) {
    suspend operator fun invoke() {
        vm.uiState.emit(UiState.Error(MossError.NotFoundActiveUserError))
    }
}
