/*
 * Deletes the account in a coroutine on viewModelScope and reports each phase on stateFlow:
 * Loading first, then Error from the HTTP code, or Success with each value the repository flow
 * emits.
 */
package com.belvivia.moss.my.settings.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import com.belvivia.moss.base.util.catchApiHttpException
import com.belvivia.moss.my.model.TerminateUserReq
import com.belvivia.moss.my.net.MyRepository
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import kotlinx.coroutines.launch

class DeleteAccountVM : StateViewModel<Any>() {

    fun deleteAccount(terminateUserReq: TerminateUserReq) {
        viewModelScope.launch {
            stateFlow.emit(UiState.Loading())
            MyRepository.terminateUser(terminateUserReq).catchApiHttpException {
                // Only the numeric code is kept, and ApiError.convert maps it to the reported
                // error.
                stateFlow.emit(UiState.Error(ApiError.convert(it.code)))
            }.collect {
                stateFlow.emit(UiState.Success(it))
            }
        }
    }
}
