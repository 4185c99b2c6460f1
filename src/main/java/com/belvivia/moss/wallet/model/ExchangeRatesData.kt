package com.belvivia.moss.wallet.model

/**
 * Wraps a non-null list of ExchangeRate entries, which may be empty.
 */
data class ExchangeRatesData(
    val exchangeRates: List<ExchangeRate>
)
