/*
 * When invoked like a function, emits a not-found-active-user error into the view model's metadata
 * flow.
 */
package com.belvivia.moss.wallet.settings.account.vm

import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState

class MetadataNotFoundErrorEmitter(private val vm: AccountVM) {
    suspend operator fun invoke() {
        vm.uiState.emit(UiState.Error(MossError.NotFoundActiveUserError))
    }
}
