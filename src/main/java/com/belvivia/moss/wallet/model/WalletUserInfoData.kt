/*
 * Wraps a list of per-token wallet entries as one value.
 */
package com.belvivia.moss.wallet.model

data class WalletUserInfoData(
    val userInfoList: List<WalletUserInfo>
)
