package com.belvivia.moss.my.settings.vm

import com.belvivia.moss.base.manager.UserManager
import com.belvivia.moss.sdk.MossSdk
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.nostr.data.utils.KeyUtils

internal suspend fun UserSwitchVM.SwitchAccountLoginContinuation(secretKey: String) {
    // Keys are set on the SDK before the user lookup, so both the stored-account and new-account
    // paths switch with these keys active.
    val pubkey = KeyUtils.derivePubkey(secretKey)
    MossSdk.setKeys(pubkey, secretKey)

    val currentUser = UserManager.findUser(pubkey)
    if (currentUser != null) {
        switchUser(currentUser)
        return
    }

    // No stored account for this key yet: build one from the key pair
    val user2 = User(pubkey, secretKey, false)
    switchUser(user2)
}
