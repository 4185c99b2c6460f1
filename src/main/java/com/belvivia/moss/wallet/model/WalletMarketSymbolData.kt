/*
 * Wraps a list of MarketSymbolData entries in one data class.
 */
package com.belvivia.moss.wallet.model

data class WalletMarketSymbolData(
    val marketDatas: List<MarketSymbolData>,//代币行情
)
