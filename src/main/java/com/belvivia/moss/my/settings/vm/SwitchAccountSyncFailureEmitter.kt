/*
 * Emits the same InternalError event as switchAccountSyncErrorEmitter, so observers cannot tell
 * them apart.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState

internal suspend fun switchAccountSyncFailureEmitter(viewModel: UserSwitchVM) {
    viewModel.eventChannel.emit(UiState.Error(MossError.InternalError))
}
