package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupCreateRes
import kotlinx.coroutines.flow.FlowCollector

internal class GroupCreateCollector4<T>(
    val startTime: User,
    val groupId1: String,
    val onReceive: (Any?) -> Unit,
    val onCancel: () -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The emitted value is assumed to be a group creation response; any other type throws a
        // cast exception here.
        GroupManager.saveGroupInfo(startTime, value as GroupCreateRes, true, null, ManagerTaskAction(3, groupId1, onReceive), GroupFetchLogger(onCancel, groupId1, 2))
    }
}
