/*
 * Carries a success flag and a user id as read-only values, compared by value as a data class.
 */
package com.belvivia.moss.wallet.model

data class InitWalletUserData(
    // 是否成功初始化钱包
    val result: Boolean,
    // 钱包用户id
    val uid: String
)
