/*
 * Holds daily wallet limits and the transfer expiry in seconds, all as strings; @Parcelize makes
 * it Parcelable so it can be passed in Bundles.
 */
package com.belvivia.moss.wallet.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletCommonConfigData(
    val withdrawValueDayLimit: String, //最大转账金额
    val withdrawCountDayLimit: String, //限制转账次数
    val transferValueDayLimit: String, //最大接收金额
    val transferCountDayLimit: String, //限制接收次数
    val transferExpirationSecs: String, //转账失效时间间隔-秒
) : Parcelable
