/*
 * Bundles bind fields with a UserInfo; sign is set after construction, and equals, hashCode and
 * copy ignore it.
 */
package com.belvivia.moss.office_account.model

data class AccountOfficeBindReq(
    val bindId: String,
    val action: String,
    val pubkey: String,
    val deviceId: String,
    val timestamp: Long,
    val appInfo: UserInfo,
) {
    var sign: String = ""
}
