/*
 * Wraps a list of CurrencyData entries in one object.
 */
package com.belvivia.moss.wallet.model

data class WalletCurrencyData(
    val currencies: List<CurrencyData>,//货币列表
)
