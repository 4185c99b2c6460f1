/*
 * Saves each emitted group-creation result via GroupManager.saveGroupInfo, wrapping onReceive in
 * ManagerTaskAction and onCancel in GroupFetchLogger.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import kotlinx.coroutines.flow.FlowCollector

internal class GroupCreateCollector4<T>(
    val user: User,
    val groupId: String,
    val onReceive: (Any?) -> Unit,
    val onCancel: () -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a GroupCreateRes fails this cast.
        GroupManager.saveGroupInfo(user, value as GroupCreateRes, true, null, ManagerTaskAction(3, groupId, onReceive), GroupFetchLogger(onCancel, groupId, 2))
    }
}
