/*
 * Immutable data class pairing a userId with a webviewUrl string.
 */
package com.belvivia.moss.office_account.model

data class AccountOfficeBindRes(
    val userId: String,
    val webviewUrl: String
)
