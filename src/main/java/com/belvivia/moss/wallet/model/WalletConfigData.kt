/*
 * Groups the chain list, the token symbol list and shared wallet limits.
 */
package com.belvivia.moss.wallet.model

data class WalletConfigData(
    val chains: List<WalletChainData>,//币种列表
    val symbols: List<WalletSymbolData>,//代币列表
    val wallet: WalletCommonConfigData, //通用配置
)
