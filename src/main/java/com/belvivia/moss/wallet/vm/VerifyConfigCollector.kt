/*
 * Forwards each VerifyConfigFlow value to DailyLimitVM's mutableUiState as UiState.Success; a
 * value of any type other than VerifyConfigData makes the cast throw.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.VerifyConfigData
import kotlinx.coroutines.flow.FlowCollector

class VerifyConfigCollector<T>(
    val vm: DailyLimitVM
)  : FlowCollector<T>{
    override suspend fun emit(value: T) {
        val data = (value as VerifyConfigData)
        vm.mutableUiState.emit(UiState.Success(data))
    }
}
