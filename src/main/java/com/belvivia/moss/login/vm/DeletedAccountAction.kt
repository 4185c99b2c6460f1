/*
 * Sets the flag to true, which stops a DeferredLoginAction holding that flag from completing
 * login. It then launches a coroutine that emits a deleted-account error to the view model's state
 * flow.
 */
package com.belvivia.moss.login.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.NostrError
import com.belvivia.moss.sdk.model.UiState
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class DeletedAccountAction(
    private val flag: Ref.BooleanRef,
    private val vm: LoginVM,
) : Function0<Unit> {
    override fun invoke() {
        flag.element = true
        vm.viewModelScope.launch {
            vm.stateFlow.emit(UiState.Error(NostrError.DeletedAccountError()))
        }
    }
}
