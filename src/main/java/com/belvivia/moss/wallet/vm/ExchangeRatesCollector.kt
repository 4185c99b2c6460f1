/*
 * Forwards each exchange rates value from the flow to DailyLimitVM's event channel as a success
 * state, without caching it.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.ExchangeRatesData
import kotlinx.coroutines.flow.FlowCollector

internal class ExchangeRatesCollector(private val vm: DailyLimitVM) :
    FlowCollector<ExchangeRatesData> {

    override suspend fun emit(value: ExchangeRatesData) {
        vm.eventChannel.emit(UiState.Success(value))
    }
}
