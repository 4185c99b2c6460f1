/*
 * Fetches the group's members for the given pubkey through GroupManager, passing a GroupIdCallback
 * for the owner and a lambda that hands the stored GroupCreateRes to GroupCreateResultCallback.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes

internal class UploadJoinKeyAction(
    private val user: User,
    private val pubkey: String,
    private val owner: GroupInfoViewModel,
    private val it: GroupCreateRes
) {
    fun run() {
        GroupManager.fetchGroupMembers(
            user,
            pubkey,
            true,
            GroupIdCallback(owner, 1),
            { GroupCreateResultCallback(owner, it, 1).invoke() }
        )
    }
}
