/*
 * Asks GroupManager to upgrade the group key for the user with keyList, passing 0.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User

import java.util.ArrayList

private suspend fun adminUpdateMember(user: User, keyList: ArrayList<String>) {
    GroupManager.upgradeGroupGenkey(user, keyList, 0)
}
