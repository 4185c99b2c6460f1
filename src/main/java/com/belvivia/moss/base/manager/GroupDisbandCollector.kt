/*
 * For each disband result the flow emits, handles group events for the user's non-null keys,
 * records the disband with GroupManager, and then posts profile through DbDispatch. Collecting
 * suspends until the flow completes.
 */
package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.req.account.User
import com.belvivia.moss.sdk.model.res.GroupDisbandRes
import com.belvivia.moss.sdk.repo.DbDispatch
import kotlinx.coroutines.flow.Flow

private suspend fun disbandGroup(
    results: Flow<GroupDisbandRes>,
    user: User,
    keyList: List<String?>?,
    profile: () -> Unit,
) {
    results.collect {
        GroupManager.handleGroupEvents(user, keyList.orEmpty().filterNotNull(), null)
        GroupManager.disbandGroup(it)
        DbDispatch.postSimple { profile() }
    }
}
