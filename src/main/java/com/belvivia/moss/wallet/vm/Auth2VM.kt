/*
 * Starts the two-factor setup request in viewModelScope and publishes the Init2FAData outcome as
 * UiState on eventChannel. refreshAuthState only repeats the same request.
 */
package com.belvivia.moss.wallet.vm

import androidx.lifecycle.viewModelScope
import app.viewmodel.StateViewModel
import app.wallet.flow.initTwoFaFlow
import com.belvivia.moss.base.util.catchApiHttpException as catchErrors
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.Init2FAData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class Auth2VM : StateViewModel<Init2FAData>(){
    fun initTwoFa() {
        viewModelScope.launch {
            // flowOn moves only the upstream work to Dispatchers.IO. A caught error becomes Error,
            // built from its code, and each collected value becomes Success.
            flow<Init2FAData> { initTwoFaFlow() }
                .flowOn(Dispatchers.IO)
                .catchErrors { eventChannel.emit(UiState.Error(ApiError.convert(it.code))) }
                .collect { eventChannel.emit(UiState.Success(it)) }
        }
    }

    fun refreshAuthState() {
        initTwoFa()
    }
}
