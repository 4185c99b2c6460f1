/*
 * Saves a group-creation response through GroupManager.saveGroupInfo with the user and members,
 * and its two lambdas report the new group id and the full response to the owner.
 */
package com.belvivia.moss.contact.group.vm

import com.belvivia.moss.base.manager.GroupManager
import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import kotlinx.coroutines.flow.FlowCollector

internal class GroupCreateCollector(
    private val user: User,
    private val members: List<String>,
    private val owner: GroupInfoViewModel,
    private val key: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, or null, throws here and ends the collection.
        val res = value as GroupCreateRes
        GroupManager.saveGroupInfo(
            user, res, null, members,
            { GroupIdCallback(owner, 2).invoke(res.groupId) },
            { GroupCreateCallback(owner, user, key, res, 1).invoke() }
        )
    }
}
