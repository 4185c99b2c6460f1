/*
 * Loads exchange rates for DailyLimitVM on the IO dispatcher, with results sent to
 * ExchangeRatesCollector and HTTP errors to ExchangeRatesErrorHandler.
 */
package com.belvivia.moss.wallet.vm

import com.belvivia.moss.base.util.catchApiHttpException as catchError
import kotlinx.coroutines.Dispatchers
import app.wallet.flow.exchangeRatesCall
import kotlinx.coroutines.flow.flowOn

internal suspend fun DailyLimitVM.ExchangeRatesCoroutine() {
    exchangeRatesCall()
        .flowOn(Dispatchers.IO)
        .catchError { ExchangeRatesErrorHandler(it) }
        .collect(ExchangeRatesCollector(this))
}
