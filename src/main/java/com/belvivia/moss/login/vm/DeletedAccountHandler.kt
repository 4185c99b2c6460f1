/*
 * Has the same effect as DeletedAccountAction, but is called with a UiError and ignores it. It
 * sets the flag, so a DeferredLoginAction holding that flag skips onLoginSuccess, then emits a
 * deleted-account error state.
 */
package com.belvivia.moss.login.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.NostrError
import com.belvivia.moss.sdk.model.UiError
import com.belvivia.moss.sdk.model.UiState
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DeletedAccountHandler(
    private val flag: Ref.BooleanRef,
    private val vm: LoginVM,
) : Function1<UiError, Unit> {
    override fun invoke(it: UiError) {
        flag.element = true
        vm.viewModelScope.launch {
            vm.stateFlow.emit(UiState.Error(NostrError.DeletedAccountError()))
        }
    }
}
