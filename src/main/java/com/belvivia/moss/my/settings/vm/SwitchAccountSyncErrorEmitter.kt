/*
 * Emits Error(MossError.InternalError) on UserSwitchVM's event channel, carrying no detail about
 * the cause.
 */
package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState

internal suspend fun switchAccountSyncErrorEmitter(viewModel: UserSwitchVM) {
    viewModel.eventChannel.emit(UiState.Error(MossError.InternalError))
}
