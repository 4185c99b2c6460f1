package com.belvivia.moss.login.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User

/**
 * Puts the stored current account's keys in place for [loginType] and gives the account back;
 * its isLoginSuccess tells whether it had logged in before.
 */
fun MossSdk.initAccount(loginType: String): User {
    val user = UserManager.getCurrentUser() ?: throw IllegalStateException("no current account for $loginType login")
    setKeys(user.pubkey, user.secretKey)
    return user
}
