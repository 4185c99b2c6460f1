/*
 * Immutable profile record; AccountOfficeBindReq embeds it as appInfo.
 */
package com.belvivia.moss.office_account.model

data class UserInfo(
    val profileUrl: String,
    val pubkey: String,
    val userName: String
)
