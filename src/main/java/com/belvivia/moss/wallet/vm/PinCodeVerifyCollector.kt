/*
 * Relays each value from the PIN check into PinCodeVM's state flow as UiState.Success; a value
 * that is not VerifyPinCodeData makes the cast throw.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.VerifyPinCodeData
import kotlinx.coroutines.flow.FlowCollector

class PinCodeVerifyCollector<T>(
    val vm: PinCodeVM
)  : FlowCollector<T>{
    override suspend fun emit(value: T) {
        val data = (value as VerifyPinCodeData)
        vm.mutableUiState.emit(UiState.Success(data))
    }
}
