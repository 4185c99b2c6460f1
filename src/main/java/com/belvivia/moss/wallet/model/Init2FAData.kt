/*
 * Holds topoPassword, qrCode and iv as read-only strings, compared by value as a data class.
 */
package com.belvivia.moss.wallet.model

data class Init2FAData(
    val topoPassword: String,
    val qrCode: String,
    val iv: String
)
