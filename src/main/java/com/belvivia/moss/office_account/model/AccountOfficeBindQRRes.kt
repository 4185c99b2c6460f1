/*
 * Immutable data class carrying a bindId, an action and an api string.
 */
package com.belvivia.moss.office_account.model

data class AccountOfficeBindQRRes(
    val bindId: String,
    val action: String,
    val api: String
)
