/*
 * Treats any UiError it receives as a deleted account. It sets the shared flag and emits
 * DeletedAccountError on UserSwitchVM's state flow, ignoring the error's own content.
 */
package com.belvivia.moss.my.settings.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.NostrError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SwitchAccountErrorHandler(
    private val userDeletedErrorHandled: Ref.BooleanRef,
    private val userSwitchVM: UserSwitchVM
) : (
    UiError
) -> Unit {
    override fun invoke(it: UiError) {
        // Set before launching, so a SwitchAccountRetryAction holding the same ref sees true at
        // once.
        userDeletedErrorHandled.element = true
        userSwitchVM.viewModelScope.launch {
            userSwitchVM.stateFlow.emit(UiState.Error(NostrError.DeletedAccountError()))
        }
    }
}
