/*
 * Pairs a symbol with its price, keeping the price as a string rather than a number.
 */
package com.belvivia.moss.wallet.model

data class MarketSymbolData(
    val symbol: String,
    val price: String
)
