package com.belvivia.moss.wallet.model

/**
 * The total value is kept both raw and formatted; valueDecimals gives the precision of the raw
 * string.
 */
data class WalletData(
    val assets: List<WalletAsset>,//资产列表
    val currencyPrefix: String,//货币前缀
    val quoteCurrency: String,//货币符号
    val value: String,//总资产价值
    val valueDecimals: Int,//总资产价值小数位
    val valueFormatted: String//格式化的总资产价值
)
