/*
 * Serves as a no-argument callback for UserSwitchVM in one of two modes, chosen by the constructor
 * used. Mode 0 sets the shared deleted-account flag and emits DeletedAccountError. Mode 1 launches
 * SwitchAccountLoginContinuation with the request type.
 */
package com.belvivia.moss.my.settings.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.sdk.model.NostrError
import com.belvivia.moss.sdk.model.UiState
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SwitchAccountCallback : () -> Unit {
    private val submissionType: Int
    private val viewModel: UserSwitchVM
    /**
     * Holds the BooleanRef in mode 0 and the String? type in mode 1. invoke casts it back
     * according to submissionType.
     */
    private val callbackData: Serializable?

    constructor(userSwitchVM: UserSwitchVM, requestType: String?) {
        this.submissionType = 1
        this.viewModel = userSwitchVM
        this.callbackData = requestType
    }

    constructor(userDeletedErrorHandled: Ref.BooleanRef, userSwitchVM: UserSwitchVM) {
        this.submissionType = 0
        this.callbackData = userDeletedErrorHandled
        this.viewModel = userSwitchVM
    }

    override fun invoke() {
        when (this.submissionType) {
            0 -> {
                val booleanRef = this.callbackData as Ref.BooleanRef
                // The flag is set synchronously, before the launch, so any
                // SwitchAccountRetryAction sharing this ref skips trackAppSwitch even if the error
                // has not been emitted yet.
                booleanRef.element = true
                this.viewModel.viewModelScope.launch {
                    this@SwitchAccountCallback.viewModel.stateFlow.emit(
                        UiState.Error(
                            NostrError.DeletedAccountError()
                        )
                    )
                }
            }
            else -> {
                val type = this.callbackData as String?
                this@SwitchAccountCallback.viewModel.viewModelScope.launch {
                    // Mode 1 needs a non-null requestType, because a null one makes !! throw
                    // inside the launched coroutine.
                    this@SwitchAccountCallback.viewModel.SwitchAccountLoginContinuation(type!!)
                }
            }
        }
    }
}
