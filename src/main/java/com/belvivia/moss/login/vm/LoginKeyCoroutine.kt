/*
 * Prepares a login from a hex private key. It derives the public key, registers both keys with the
 * SDK, then passes a user to syncRelay: the stored user for that pubkey if one exists, otherwise a
 * new one. A null key emits a private-key error instead.
 */
package com.belvivia.moss.login.vm

import androidx.lifecycle.LifecycleOwner
import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.MossError
import com.belvivia.moss.sdk.model.UiState
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils

internal suspend fun LoginVM.loginKeyCoroutine(owner: LifecycleOwner, privateKeyHex: String?) {
    if (privateKeyHex != null) {
        val pubKey = KeyUtils.derivePubkey(privateKeyHex)
        MossSdk.setKeys(pubKey, privateKeyHex)
        val existingUser = UserManager.findUser(pubKey)
        if (existingUser != null) {
            syncRelay(owner, existingUser)
        } else {
            val newUser = User(pubKey, privateKeyHex, false)
            syncRelay(owner, newUser)
        }
    } else {
        stateFlow.emit(UiState.Error(MossError.PrivateKeyError))
    }
}
