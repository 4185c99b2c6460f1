/*
 * Checks a wallet PIN code. verifyPinCode runs verifyPinCodeCall for the given request on the IO
 * dispatcher. PinCodeVerifyCollector turns its result into UiState.Success, while the catch block
 * maps the API error code through ApiError.convert into UiState.Error, and both land on
 * mutableUiState.
 */
package com.belvivia.moss.wallet.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.WalletSignReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.wallet.flow.verifyPinCodeCall
import app.viewmodel.StateViewModel

class PinCodeVM : StateViewModel<Any>(){
    /**
     * Nothing is replayed, so a result emitted before the screen starts collecting is lost.
     */
    val mutableUiState = MutableSharedFlow<UiState<Any>>(
        replay = 0
    )
    val uiState = mutableUiState

    fun verifyPinCode(req: WalletSignReq) {
        viewModelScope.launch {
            val flow = verifyPinCodeCall(req).flowOn(Dispatchers.IO)
            flow.catchApiError {
                mutableUiState.emit(UiState.Error(ApiError.convert(it.code)))
            }.collect(PinCodeVerifyCollector(this@PinCodeVM))
        }
    }

}
