/*
 * Runs the loads behind a daily-limit screen. loadDailyLimit starts ExchangeRatesCoroutine, and
 * verifyConfig runs VerifyConfigFlow on the IO dispatcher. Successes pass through
 * VerifyConfigCollector and API errors become UiState.Error, and both go into mutableUiState, so
 * observers see either outcome on one flow.
 */
package com.belvivia.moss.wallet.vm

import androidx.lifecycle.viewModelScope
import com.belvivia.moss.base.util.catchApiHttpException as catchApiError
import com.belvivia.moss.sdk.model.ApiError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.wallet.model.ExchangeRatesData
import com.belvivia.moss.wallet.model.VerifyConfigData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.wallet.flow.VerifyConfigFlow
import app.viewmodel.StateViewModel

class DailyLimitVM : StateViewModel<ExchangeRatesData>() {

    /**
     * With replay set to 0, a state emitted while nothing collects is dropped, so observers must
     * subscribe before verifyConfig runs.
     */
    val mutableUiState = MutableSharedFlow<UiState<VerifyConfigData>>(
        replay = 0
    )
    val uiState = mutableUiState

    fun loadDailyLimit() {
        viewModelScope.launch { ExchangeRatesCoroutine() }
    }

    fun verifyConfig(){
        viewModelScope.launch {
            val flow = VerifyConfigFlow()()
                .flowOn(Dispatchers.IO)
            flow.catchApiError {
                mutableUiState.emit(UiState.Error(ApiError.convert(it.code)))
            }.collect(VerifyConfigCollector(this@DailyLimitVM))
        }
    }

}
