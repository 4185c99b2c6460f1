/*
 * Upgrades the group genkey for the given active members, passing the next value, genkey + 1.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User

suspend fun upgradeGenkeyCoroutine(
    user: User,
    activeMembers: ArrayList<String>,
    genkey: Int
) {
    GroupManager.upgradeGroupGenkey(user,activeMembers,genkey+1);
}
