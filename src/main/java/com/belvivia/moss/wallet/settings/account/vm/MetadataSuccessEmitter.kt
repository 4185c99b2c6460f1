/*
 * Holds one UserMetadata result and, when invoked, emits it as a success state on the view model's
 * uiState flow.
 */
package com.belvivia.moss.wallet.settings.account.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.schema.UserMetadata

class MetadataSuccessEmitter(
    private val vm: AccountVM,
    private val metadata: UserMetadata
) {
    suspend operator fun invoke() {
        vm.uiState.emit(UiState.Success(metadata))
    }
}
